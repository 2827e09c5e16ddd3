package app.config;

/**
 * Constants of the protocol with the platform's backend.
 */
public class AppConstants {
    /** AES key of the encrypted request and response data (AES/ECB/PKCS5Padding, Base64). */
    public static final String signKey = "St7tec2App9Key4x";
    /** Salt appended to the password before each of its two digests. */
    public static final String signSuffix = "st.tec.salt";
    /** Value of the os header and field: this app is the Android one. */
    public static final String sourceCode = "1";
    public static final int pageSize = 10;
    /** fileNameType of an upload: keep the server's generated name. */
    public static final int defaultFlag = 1;
    /** Conversation ids of customer service groups start with this. */
    public static final String groupKeyPrefix = "group_";
}
