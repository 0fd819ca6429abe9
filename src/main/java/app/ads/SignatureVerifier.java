/*
 * Compares the signature text in a loaded AppConfig with the certificates that signed this
 * installed package, and reports a boolean to a SignatureCallback. Both sides are normalized by
 * dropping colons, trimming and lowercasing, so "AB:CD" and "abcd" compare equal. The callback
 * gets false when the config has no signature, when signing info is missing, on any exception, on
 * a load error, or when a signer matches. It gets true only after every signer has been compared
 * without a match.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Log;

import app.security.SignatureCallback;
import app.util.LogHelper;

import com.applovin.impl.jw;

public final class SignatureVerifier implements ConfigLoadListener {

    public final Context context;
    public final SignatureCallback callback;

    public SignatureVerifier(Context context, SignatureCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onConfigLoaded(AppConfig config) {
        if (config.signature == null || config.signature.isEmpty()) {
            callback.onResult(false);
            return;
        }

        String appSignature = config.signature.replace(":", "").trim().toLowerCase();
        LogHelper.log("Original cleaned: ", appSignature, "SignatureCheck");

        try {
            Signature[] signatures;
            // On API 28 and later, signers are read through signingInfo with
            // GET_SIGNING_CERTIFICATES; older releases fall back to the PackageInfo.signatures
            // array.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(),
                                PackageManager.GET_SIGNING_CERTIFICATES);

                if (packageInfo.signingInfo == null) {
                    callback.onResult(false);
                    return;
                }

                signatures = packageInfo.signingInfo.getApkContentsSigners();
            } else {
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(),
                                PackageManager.GET_SIGNATURES);
                signatures = packageInfo.signatures;
            }

            for (Signature signature : signatures) {
                // Each signer's raw bytes go through d_2.a and are then cleaned the same way as
                // the configured value before the comparison.
                String currentCert =
                        com.bumptech.glide.d_2.a(signature.toByteArray())
                                .replace(":", "")
                                .trim()
                                .toLowerCase();

                Log.d("SignatureCheck", "Current cleaned: " + currentCert);

                // The first match ends the loop early with false.
                if (appSignature.equals(currentCert)) {
                    callback.onResult(false);
                    return;
                }
            }

            // No signer matched the expected signature
            callback.onResult(true);

        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(false);
        }
    }

    @Override
    public void onError(String message) {
        jw.v("Error loading data: ", message, "SignatureCheck");
        callback.onResult(false);
    }
}
