/*
 * Holds a name, a count and a caller-supplied item list kept by reference, plus a string parameter
 * map filled through addParam. Repeating a name in addParam replaces its earlier value, and count
 * has no getter.
 */
package app.messages;

import java.util.HashMap;
import java.util.List;

public class RequestBundle {

    private List items;
    private HashMap params;
    private String name;
    private int count;

    public RequestBundle(String name, int count, List items) {
        this.params = new HashMap();
        this.name = name;
        this.count = count;
        this.items = items;
    }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    public List getItems() {
        return items;
    }

    public HashMap getParams() {
        return params;
    }

    public String getName() {
        return name;
    }
}
