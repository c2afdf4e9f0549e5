package app.carousel;

import com.auth0.android.jwt.Claim;
import com.auth0.android.jwt.JWT;

import java.util.Map;

public final class SignedToken {
    public final String token;
    public final String signature;
    public final Payload payload;

    /**
     * Decoding happens here, so a string that is not a JWT fails at construction.
     */
    public SignedToken(String token) {
        JWT jwt = new JWT(token);
        this.token = token;
        this.signature = jwt.getSignature();
        this.payload = new Payload(jwt.getClaims(), jwt.getIssuer());
    }

    public static final class Payload {
        public final Map<String, Claim> claims;
        public final String issuer;

        public Payload(Map<String, Claim> claims, String issuer) {
            this.claims = claims;
            this.issuer = issuer;
        }
    }
}
