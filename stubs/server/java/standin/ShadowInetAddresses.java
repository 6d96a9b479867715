/*
 * The host's part: Robolectric answers android.net.InetAddresses.isNumericAddress by resolving
 * the name, so "localhost" counts as a numeric address there; a phone only counts address
 * literals. The OSS SDK asks this of its endpoint's host (see Oss), so the host answers as a
 * phone does. Named in src/test/resources/robolectric.properties.
 */
package standin;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(InetAddresses.class)
public class ShadowInetAddresses {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.matches("\\[?[0-9a-fA-F:.]*:[0-9a-fA-F:.]*\\]?");
    }
}
