package app.config;

/**
 * Callers read the URL through getBaseUrl each time, so a setTestEnv call affects later requests.
 */
public class EnvConfig {

    /**
     * Defaults to true, so the test host is used until setTestEnv(false) runs.
     */
    public static boolean testEnv = true;

    public static String getBaseUrl() {
        if (testEnv) {
            return "https://test-api.appservice.example";
        } else {
            return "https://api.appservice.example";
        }
    }

    public static void setTestEnv(boolean testEnv) {
        EnvConfig.testEnv = testEnv;
    }

}
