package app.carousel;

import com.auth0.android.jwt.Claim;

import java.util.Date;
import java.util.List;

/**
 * Every accessor returns null, so it can stand wherever a Claim with no value is needed.
 */
public final class NullClaim implements Claim {
    public Boolean asBoolean() { return null; }

    public Integer asInt() { return null; }

    public Long asLong() { return null; }

    public Double asDouble() { return null; }

    public String asString() { return null; }

    public Date asDate() { return null; }

    public <T> T[] asArray(Class<T> type) { return null; }

    public <T> List<T> asList(Class<T> type) { return null; }

    public <T> T asObject(Class<T> type) { return null; }
}
