package unnamed;

/**
 * Told when every permission PermissionHelper asked for has been granted. A refusal calls
 * nothing.
 */
public interface PermissionCallback {
    void onGranted();
}
