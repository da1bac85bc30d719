package app.config;

/**
 * Callers read the URL through getBaseUrl each time, so a setTestEnv call affects later requests.
 */
public class EnvConfig {

    /**
     * Defaults to true, so the test host is used until setTestEnv(false) runs.
     */
    public static boolean testEnv = true;

    /**
     * Set (or given as the system property blink.baseUrl) by the tests and the start runner to
     * point every request at the backend stand-in on this machine; null keeps the hosts below.
     */
    public static String localBaseUrl = System.getProperty("blink.baseUrl");

    public static String getBaseUrl() {
        if (localBaseUrl != null) {
            return localBaseUrl;
        }
        if (testEnv) {
            return "https://test-api.appservice.example";
        } else {
            return "https://api.appservice.example";
        }
    }

    public static void setLocalBaseUrl(String baseUrl) {
        EnvConfig.localBaseUrl = baseUrl;
    }

    public static void setTestEnv(boolean testEnv) {
        EnvConfig.testEnv = testEnv;
    }

}
