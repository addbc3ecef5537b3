/*
 * Pinned server keys as Base64 strings. PinningTrustManager compares each one by exact string
 * equality with the NO_WRAP Base64 form of the leaf certificate's encoded public key. The pieces
 * are joined with + only to keep lines short; any whitespace or line break added inside a string
 * would stop that key from ever matching.
 */
package de.peldelia.postmobil_.common;

/**
 * List of valid public keys.
 */
public class PublicKeys {

    public static final String publicKeys[] = {
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqOzUXdEt3RFFZhBUNZ1pHzhETs5TYAuNPhgksg29Yh8080"
                    + "j+NDKr2glJRk+B6nE/hh5c1MFlow5puQe1kPD+Pb/BJPwZzKba6oEJBeTc/7fSLu2QbCaiUKEJ1M/apnrGhUwgLdN5lz2Dzm"
                    + "+VPD1KmKXOFjGyT2C7LoMZkg7FvLcN35acV5YBfmB2WcCb4zb0m6QYmBMszZPZi9rfEQOxHGzk5W28K3ilEXdB+0z8LGlva0fKi1L7aj05r+tEr5N7/chWpCghwsX3dBCFbu7Gi+8OtRBwcsRhiSDWrQjHHgNQ8SG4fiks8yRUbK3iAhqGMlVOBchIFFI1y2BW2/rCcQIDAQAB",
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvQust5CKvg1iDMw2Sfh9zu3+eN2Ykz2Dt7NTengkOW5Da0jKbtFVqnd"
                    + "naK98zCy04tSDaQjVgiSkqK7Dtr9e0msMJVgEronQHAKns+lJdErq8Ij4g2X6S0UDCwQFpKbFZXBl9jIDrvE8WahBwNyeRjKZyYp3Vpaplf"
                    + "4nIeXZ+HOqNQBidRM82OnImwyx6PkjGg0K3RIR0KWjHN6MS5/9OEveItH+PFL9Ui3UEfB8y1Fs//dcCQQLXeCn7mB+WkajsjQuTxmgHHT"
                    + "43dLMtQPu3lVoKNB/S4PfnNJwmgNTsNbbrwf4NfEGx7NhmwA4TEw9vPFVsWyYnutyv7+WWz4SvwIDAQAB"};
}
