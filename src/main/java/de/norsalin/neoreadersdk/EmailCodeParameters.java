/*
 * Holds the to, cc and bcc address lists, subject and body of an email barcode, each passed
 * through checkIfNotEmpty once at construction and then only read through getters.
 */
package de.norsalin.neoreadersdk;

import java.util.Vector;

/**
 * Class {@code EmailCodeParameters} is about recipient email addresses specified in an email barcode
 */
public class EmailCodeParameters extends CodeParameters {

    private Vector<String> to=null;
    private Vector<String> cc=null;
    private Vector<String> bcc=null;
    private String subject=null;
    private String body=null;

    /**
     * Package-private, so only this package creates instances; each field stores the
     * checkIfNotEmpty result, not the raw argument.
     */
    EmailCodeParameters(Vector<String> to, Vector<String> cc, Vector<String> bcc, String subject, String body) {
        this.to=checkIfNotEmpty(to);
        this.cc=checkIfNotEmpty(cc);
        this.bcc=checkIfNotEmpty(bcc);
        this.subject=checkIfNotEmpty(subject);
        this.body=checkIfNotEmpty(body);
    }

    /**
     * Returns the stored Vector itself, so a caller's changes to it reach this object.
     */
    public Vector<String> getTo() {
        return to;
    }
    public Vector<String> getCc() {
        return cc;
    }
    public Vector<String> getBcc() {
        return bcc;
    }
    public String getSubject() {
        return subject;
    }
    public String getBody() {
        return body;
    }

    /**
     * Fixed at 3, distinct from the 8 returned by CallCodeParameters.
     */
    @Override
    public int getFormat() {return 3;}
}
