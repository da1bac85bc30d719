/*
 * Appends the number's decimal text: "page" and 3 give "page3"; null text gives "null3".
 */
package app.common.text.helper;

public class StringHelper {

    public static String concat(String text, int number) {
        return text + number;
    }
}
