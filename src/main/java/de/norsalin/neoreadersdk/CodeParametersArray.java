package de.norsalin.neoreadersdk;

/**
 * Class {@code CodeParametersArray} represents a container for a string array with code parameters, i.e. more than one parameter is allowed
 */
public class CodeParametersArray extends CodeParameters {
    private String[] parameters = null;
    private final int FORMAT;

    /**
     * The array is stored as given, so later changes by the caller show through this object.
     */
    public CodeParametersArray(int FORMAT, String[] parameters) {
        this.FORMAT = FORMAT;
        this.parameters = parameters;
    }

    /**
     * retrieve the code parameters out of range of a String array
     * @param parameter the number of the code parameter
     * @return the parameter as a String or, if it does not exist for some reason, null
     */
    public String getParameter(int parameter) {
        // A negative index is not caught here and throws instead of returning null.
        if(parameters!=null && parameter < parameters.length) {
            return parameters[parameter];
        } else {
            return null;
        }
    }
    @Override
    public int getFormat() {
        return FORMAT;
    }

    /**
     * count up the number of strings contained
     * @return the number of strings contained
     */
    public int getLength() {
        // Throws a NullPointerException when the array was constructed as null, unlike
        // getParameter.
        return parameters.length;
    }
}
