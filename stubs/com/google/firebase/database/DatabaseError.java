// Stand-in for Firebase's DatabaseError under its real name (plain stand-in): extends d_2.
package com.google.firebase.database;

import c.d.d.r.d_2;

public class DatabaseError extends d_2 {
}
