/*
 * Describes one point balance: a typed code, a value, a minimum value and a unit code. The code
 * arrives as a string name and is resolved against the Code constants through a lookup map built
 * once when the class loads, so getCode yields a Code constant whose getTitle gives a display
 * label.
 */
package com.fenlerel.data.model.response.campaign;

import java.io.Serializable;
import java.util.HashMap;

public class PointInfo implements Serializable {

    public enum Code {
        MONEY("Money puan"),
        PERSONELBONO("Personel Bonosu"),
        MPRO("MPro"),
        HEDIYEMKART("Hediyem Kart"),
        SANALCEK("Sanal Çek"),
        HOPIPARACIK("Hopi Paracık"),
        MIL("Mil Puan"),
        BEBEMONEY("Bebe Money"),
        INVALID("Puan");

        private String title;

        Code(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Keyed by each constant's name(), so the lookup is exact and case-sensitive: "MIL" resolves
     * to MIL while "mil" does not.
     */
    private static HashMap<String, Code> codes = new HashMap<>();

    static {
        for (Code code : Code.values()) {
            codes.put(code.name(), code);
        }
    }

    private Code code;
    private int minValue;
    private String unitCode;
    private int value;

    public Code getCode() {
        return code;
    }

    public int getMinValue() {
        return minValue;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public int getValue() {
        return value;
    }

    // Unknown code names fall back to INVALID
    public void setCode(String codeName) {
        // HashMap accepts a null key, so setCode(null) also resolves to INVALID; getCode is null
        // only if setCode was never called.
        Code code = codes.get(codeName);
        this.code = code == null ? Code.INVALID : code;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
