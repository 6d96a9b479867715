/*
 * Part of the stand-in server (see StandInServer): quotes on the login screen, and accounts.
 */
package standin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

class Accounts {
    private static final String[][] QUOTES = {
            {"千里之行，始于足下。", "老子", "Laozi"},
            {"学而不思则罔，思而不学则殆。", "孔子", "Confucius"},
            {"海内存知己，天涯若比邻。", "王勃", "Wang Bo"},
            {"长风破浪会有时，直挂云帆济沧海。", "李白", "Li Bai"},
    };
    private static final Random RANDOM = new Random();

    static void register(StandInServer s) {
        s.rpc("GetRandomRhesis", c -> {
            String[] q = QUOTES[RANDOM.nextInt(QUOTES.length)];
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("content", q[0]);
            m.put("authorCN", q[1]);
            m.put("authorEN", q[2]);
            return m;
        });
    }
}
