/*
 * Reads the package's signatures through MyApplication.instance, so the application's onCreate
 * must have run first. Only the first signature is hashed; a missing package and an empty or
 * absent signature list both surface as GeneralSecurityException.
 */
package storage;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.renlaza.videomaker.utils.MyApplication;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

/** The app's signing certificate as a SHA-256 hex digest, sent to the server with the package name. */
public final class PackageSignatureHelper {
    private PackageSignatureHelper() {}

    public static String getSignature() throws GeneralSecurityException {
        MyApplication app = MyApplication.instance;
        PackageInfo info;
        try {
            info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            throw new GeneralSecurityException(e);
        }
        Signature[] signatures = info.signatures;
        if (signatures == null || signatures.length == 0) {
            throw new GeneralSecurityException("package is not signed");
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray())) {
            // %02x gives two lowercase hex digits per byte, so the 32-byte digest becomes 64
            // characters; for example, byte 0x0a becomes "0a".
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
