// Stand-in for Picasso's Stats (plain stand-in): nothing is counted.
package com.squareup.picasso;

public class Stats {
    public Stats(LruCache cache) {
    }
}
