// Stand-in for the Masterpass Turkey wallet SDK (cardtek.masterpass, not served by the registry):
// the SDK-wide settings the app makes (service url, client id, language, 3-D result url).
package cardtek.masterpass.util;

public class MasterPassInfo {
    private static String url;
    private static String clientID;
    private static String language;
    private static String resultUrl3D;

    public static String getUrl() {
        return url;
    }

    public static void setUrl(String url) {
        MasterPassInfo.url = url;
    }

    public static String getClientID() {
        return clientID;
    }

    public static void setClientID(String clientID) {
        MasterPassInfo.clientID = clientID;
    }

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String language) {
        MasterPassInfo.language = language;
    }

    public static String getResultUrl3D() {
        return resultUrl3D;
    }

    public static void setResultUrl3D(String resultUrl3D) {
        MasterPassInfo.resultUrl3D = resultUrl3D;
    }
}
