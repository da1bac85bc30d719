/*
 * Handles the user-info result after a country is tapped in the popup selector. On success it
 * looks up the tapped entry in the popup's countryAdapter by position and passes the result flag
 * and that country's code to HomePageFragment.onCountryChosen. On failure it only logs the error
 * code and message.
 */
package app.home.fragment;

import common.util.Tools;
import app.callback.ResultCallback;
import app.model.response.CountryInfo;
import app.model.response.TimedFlag;

class CountrySelectVipCallback implements ResultCallback {
    private final HomePageFragment homePage;
    private final int position;

    CountrySelectVipCallback(final HomePageFragment homePage, final int position) {
        this.homePage = homePage;
        this.position = position;
    }

    @Override
    public void onError(int errorCode, String message) {

        Tools.logError("HomePageFragment", "getVipOnClickCountry", 1004, "code: " + errorCode + ", msg: " + message);
    }

    @Override
    public void onSuccess(Object result) {

        TimedFlag info = (TimedFlag) result;

        CountryInfo countryInfo = homePage.countryAdapter.getItem(position);

        HomePageFragment.onCountryChosen(homePage, info.flag, countryInfo.code, position);
    }
}
