/*
 * Holds two fixed tables of consecutive int ids, where the second table continues directly after
 * the last id of the first.
 */
package ai.core;

public abstract class AttrIdGroups {

    /**
     * Ten ids; the array is public and static, so writing an element changes it for every reader.
     */
    public static final int[] attrIdsFirst = {
            2130970077,
            2130970078,
            2130970079,
            2130970080,
            2130970081,
            2130970082,
            2130970083,
            2130970084,
            2130970085,
            2130970086
    };

    /**
     * Eighteen ids, starting one past the last entry of attrIdsFirst.
     */
    public static final int[] attrIdsSecond = {
            2130970087,
            2130970088,
            2130970089,
            2130970090,
            2130970091,
            2130970092,
            2130970093,
            2130970094,
            2130970095,
            2130970096,
            2130970097,
            2130970098,
            2130970099,
            2130970100,
            2130970101,
            2130970102,
            2130970103,
            2130970104
    };



}
