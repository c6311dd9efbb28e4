/*
 * Holds one chat entry as a mutable record with a long timestamp, two nullable Double values and
 * sixteen String fields. Every field is public and also has a matching getter and setter. Nothing
 * is validated or derived, and each setter simply overwrites its field. Because the fields are
 * public, code can skip the accessors, so a rule added to a setter would not cover direct writes
 * to the field.
 */
package com.lormedex.where_ami.Models;

public class AllChat {

    public long timestamp;
    public String by,text,ty;
    /**
     * These are boxed Double rather than double, so either may be null, and unboxing an unset one
     * into a primitive throws NullPointerException.
     */
    public Double la, lo;
    /**
     * bold, itatic, size and seen are held as Strings, so whatever they carry is stored as text
     * that nothing here parses or checks.
     */
    public String loc, rn, color, itatic, bold, size, font, seen, image;
    public String b,c,d,e;


    /**
     * Leaves timestamp at 0 and every reference field null, so an instance filled field by field
     * has no defaults to fall back on.
     */
    public AllChat() {

    }

    /**
     * Takes all nineteen values in field declaration order. Sixteen of them are Strings, so
     * swapping two of those arguments still compiles and stores each value in the other's field.
     */
    public AllChat(long timestamp, String by, String text, String ty, Double la, Double lo, String loc, String rn, String color, String itatic, String bold, String size, String font, String seen, String image, String b, String c, String d, String e) {
        this.timestamp = timestamp;
        this.by = by;
        this.text = text;
        this.ty = ty;
        this.la = la;
        this.lo = lo;
        this.loc = loc;
        this.rn = rn;
        this.color = color;
        this.itatic = itatic;
        this.bold = bold;
        this.size = size;
        this.font = font;
        this.seen = seen;
        this.image = image;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }


    public String getB() {
        return b;
    }

    public String getBold() {
        return bold;
    }

    public String getBy() {
        return by;
    }

    public String getC() {
        return c;
    }

    public String getColor() {
        return color;
    }

    public String getD() {
        return d;
    }

    public String getE() {
        return e;
    }

    public String getFont() {
        return font;
    }

    public String getImage() {
        return image;
    }

    public String getItatic() {
        return itatic;
    }

    public Double getLa() {
        return la;
    }

    public Double getLo() {
        return lo;
    }

    public String getLoc() {
        return loc;
    }

    public String getRn() {
        return rn;
    }

    public String getSeen() {
        return seen;
    }

    public String getSize() {
        return size;
    }

    public String getText() {
        return text;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTy() {
        return ty;
    }

    public void setB(String b) {
        this.b = b;
    }

    public void setBold(String bold) {
        this.bold = bold;
    }

    public void setBy(String by) {
        this.by = by;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setD(String d) {
        this.d = d;
    }

    public void setE(String e) {
        this.e = e;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItatic(String itatic) {
        this.itatic = itatic;
    }

    public void setLa(Double la) {
        this.la = la;
    }

    public void setLo(Double lo) {
        this.lo = lo;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public void setSeen(String seen) {
        this.seen = seen;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTy(String ty) {
        this.ty = ty;
    }
}
