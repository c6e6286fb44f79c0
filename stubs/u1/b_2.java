// Stand-in for the ads SDK's initialisation status: the adapters' statuses by name.
package u1;

import java.util.Map;

public class b_2 {
    private final Map<String, a_2> statusMap;

    public b_2(Map<String, a_2> statusMap) {
        this.statusMap = statusMap;
    }

    public Map<String, a_2> a() {
        return statusMap;
    }
}
