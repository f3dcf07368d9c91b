/*
 * Empty serializable result type; toString prints only the class name with empty braces.
 */
package com.ls.smart.entity.personCenter.familyInfo;

import java.io.Serializable;

public class FamilyPetitionerResp implements Serializable{

    @Override
    public String toString() {
        return "FamilyPetitionerResp{" +
                "}";
    }
}
