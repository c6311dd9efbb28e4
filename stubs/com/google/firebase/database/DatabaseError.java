// Stand-in for Firebase's DatabaseError (plain stand-in): the in-memory tree never fails, so none
// is ever made.
package com.google.firebase.database;

public class DatabaseError {
}
