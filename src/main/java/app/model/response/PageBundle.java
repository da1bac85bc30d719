/*
 * Pairs Record and TimedIndexed lists; with no SerializedName, Gson matches them by field name.
 */
package app.model.response;

import java.util.List;

public class PageBundle {
    public List<Record> records;

    public List<TimedIndexed> units;

}
