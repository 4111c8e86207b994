package com.ax.ad.cpc.http;

import java.util.List;
import java.util.Map;

/**
 * The response headers of a download; names compare without case.
 */
public class Headers {
    private final Map<String, List<String>> fields;

    public Headers(Map<String, List<String>> fields) {
        this.fields = fields;
    }

    /**
     * The index-th value of the header name, or null.
     */
    public String getValue(String name, int index) {
        for (Map.Entry<String, List<String>> e : fields.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name)) {
                return index < e.getValue().size() ? e.getValue().get(index) : null;
            }
        }
        return null;
    }
}
