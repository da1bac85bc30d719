/*
 * Holds one Gson instance, built at class load and shared by all callers.
 */
package app.session;

import com.google.gson.Gson;

public class GsonProvider {
    public static final Gson gson = new Gson();
}
