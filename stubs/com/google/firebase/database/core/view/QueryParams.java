// Stand-in for Firebase's QueryParams (working replacement): ordering child, range and limit.
// viewFrom is where the limit counts from (1 the first, 2 the last, 0 no limit).
package com.google.firebase.database.core.view;

public class QueryParams {
    public int limit;
    public int viewFrom;
    public String orderBy;
    public Object start;
    public Object end;

    public boolean hasLimit() {
        return viewFrom != 0;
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
