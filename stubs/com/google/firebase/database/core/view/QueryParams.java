// Stand-in for Firebase's QueryParams (working replacement): ordering child, range and limit.
// viewFrom is where the limit counts from: LEFT the first children, RIGHT the last, null no limit.
package com.google.firebase.database.core.view;

public class QueryParams {
    public enum ViewFrom {
        LEFT, RIGHT
    }

    public int limit;
    public ViewFrom viewFrom;
    public String orderBy;
    public Object start;
    public Object end;

    public boolean hasLimit() {
        return viewFrom != null;
    }

    public QueryParams copy() {
        QueryParams p = new QueryParams();
        p.limit = limit;
        p.viewFrom = viewFrom;
        p.orderBy = orderBy;
        p.start = start;
        p.end = end;
        return p;
    }
}
