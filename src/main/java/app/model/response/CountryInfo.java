package app.model.response;

/**
 * One country of the country filter: its code, display name and flag image.
 */
public class CountryInfo {
    public String code;
    public String name;
    public String flagUrl;

    public CountryInfo(String name, String code, String flagUrl) {
        this.name = name;
        this.code = code;
        this.flagUrl = flagUrl;
    }
}
