package de.norsalin.neoreadersdk;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * Class {@code CodeParametersHashtable} represents a container for a Hashtable with code parameters, i.e. more than one parameter is allowed
 */
public class CodeParametersHashtable extends CodeParameters {
    private Hashtable<String, Vector<String>> parameters = null;
    private final int FORMAT;

    public CodeParametersHashtable(int FORMAT, Hashtable<String, Vector<String>> parameters) {
        this.FORMAT = FORMAT;
        this.parameters = parameters;
    }

    /**
     * retrieve the code parameter for a given key in Hashtable notation
     * @param parameter the key of the code parameter
     * @return the parameter values as a Vector or, if they do not exist for some reason, null
     */
    public Vector<String> getParameter(String parameter) {
        Vector<String> returnParameter=null;
        // Returns null both for a missing key and for a null or empty table.
        if(parameters!=null && !(parameters.isEmpty())) {
            returnParameter=parameters.get(parameter);
        }
        return returnParameter;
    }
    @Override
    public int getFormat() {
        return FORMAT;
    }

    public void putAll(Map<String, Vector<String>> other) {
        // Fails with a NullPointerException if constructed with a null table; the Hashtable also
        // rejects null keys or values in other.
        parameters.putAll(other);
    }

    /**
     * Returns the live table, so changes by the caller alter this object's parameters.
     */
    public Hashtable<String, Vector<String>> getParameters() {
        return parameters;
    }
}
