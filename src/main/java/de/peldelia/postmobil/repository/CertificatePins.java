package de.peldelia.postmobil.repository;

/**
 * SHA-256 public key pins used for certificate pinning of the app's HTTPS connections.
 */

public final class CertificatePins {
    /**
     * Every entry keeps the "sha256/" prefix before its Base64 digest, and each listed key is one
     * accepted pin.
     */
    public static final String[] sha256Pins =
            {
                    "sha256/YaWI19tHtiEX/Jf4O0j7c/AlyEAvH+0eq/6qOUzu48Q=",
                    "sha256/FMiUgA9nfLPdqViMCxNiS/n56YAToRCQBvcA52k0eEc=",
            };
}
