package app.config;

/**
 * Folders of uploaded files on the platform.
 */
public class DirConstants {
    public static final String unsealDir = "tec/unseal";
}
