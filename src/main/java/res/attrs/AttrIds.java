/*
 * Groups fixed integer ids into five public static arrays, each in ascending order; final fixes
 * every array reference, but the elements themselves stay writable.
 */
package res.attrs;

/*
 * Styleable attribute id arrays.
 */
public abstract class AttrIds {
/**
 * Starts with the same id as menuAttrIds.
 */
public static final int[] headerAttrIds = { 
		16843173, 16843551, 16844359, 2130968626, 2130969200
};

public static final int[] groupAttrIds = {
		2130969087, 2130969088, 2130969089, 2130969090,
		2130969091, 2130969092, 2130969093
};
public static final int[] itemAttrIds = {
		16844082, 16844083, 16844095, 16844143, 16844144,
		2130969085, 2130969094, 2130969095, 2130969096, 2130969893
};

public static final int[] layoutAttrIds = {
		16843165, 16843166, 16843169, 16843170, 16843171,
		16843172, 16843265, 16843275, 16844048, 16844049,
		16844050, 16844051
};
public static final int[] menuAttrIds = {
		16843173, 16844052
};
}
