// Stand-in for the IronSource ad SDK's placement (not served, not rebuilt).
package com.ironsource.mediationsdk.model;

public class Placement
{
    /**
     * Only the name is kept, unlike the SDK's placement, which also carries a reward name and
     * amount.
     */
    private final String name;

    public Placement(String name)
    {
        this.name = name;
    }

    public String getPlacementName()
    {
        return name;
    }
}
