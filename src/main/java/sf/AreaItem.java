package sf;

/**
 * One country or region of the area-code list: its Chinese and English names, the index letter
 * and pinyin (or English spelling) it is sorted and searched by, and its dialling code.
 */
public final class AreaItem {
    public String nameZh;
    public String nameEn;
    public String initial;
    public String pinyin;
    public String code;
}
