/*
 * Callback contract that passes integer values to an implementer through six setters, each taking
 * one to three ints.
 */
package com.renronex.psdk.callback;

public interface BuyInfoCallback {

    void setKong(int par1,int par2,int par3);
    void setMianFei(int par1);
    void setHappiness(int par1,int par2);
    void setActivity(int par1);
    void setdrop(int par1,int par2,int par3);
    void setMonth(int par1);
}
