/*
 * Holds one category name that Gson reads from the mapping JSON.
 */
package de.peldelia.postmobil.tracking;

import com.google.gson.annotations.SerializedName;

public class MappingEntry
{

    @SerializedName("name")
    String name;

    public String getName()
    {
        return name;
    }
}
