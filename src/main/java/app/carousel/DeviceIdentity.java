package app.carousel;

import java.security.PublicKey;

public final class DeviceIdentity {
    public final String deviceId;
    public final PublicKey publicKey;

    public DeviceIdentity(String deviceId, PublicKey publicKey) {
        this.deviceId = deviceId;
        this.publicKey = publicKey;
    }
}
