/*
 * Holds fixed comment ID tables, filled once when the class loads. Three maps send a string code
 * to six comma-separated IDs, one map pairs codes with codes, and idList and idListCopy hold the
 * same string IDs in two separate arrays. Everything is public, static and mutable, so a change
 * made through any reference is seen by every reader.
 */
package unnamed;

import java.util.HashMap;

/**
 * 评论相关的 ID 映射表，值为逗号分隔的 ID 列表
 */
public class CommentIdTables {

    /**
     * These null initializers run before the static block below because Java runs static
     * initializers in textual order. Moving the fields below the block would wipe the filled
     * tables back to null.
     */
    public static HashMap<String, String> rankCodesPrimary = null;

    public static HashMap<String, String> rankCodesSecondary = null;

    public static HashMap<String, String> rankCodesTertiary = null;

    /**
     * Each key maps to itself or to a partner code. For example, looking up "30008" gives "20014".
     */
    public static HashMap<String, String> pairedCodes = null;

    /**
     * Keys and entries are Strings, so a lookup with an Integer such as 20001 finds nothing;
     * callers must pass the string form.
     */
    public static String[] idList = null;

    /**
     * 与 idList 内容相同的独立数组
     */
    public static String[] idListCopy = null;

    static {
        // Twelve keys. Every value is one string that a reader splits on commas into six entries.
        rankCodesPrimary = new HashMap<>();

        rankCodesPrimary.put("20001", "48664,48665,48666,48668,48677,48657");

        rankCodesPrimary.put("20014", "48678,48679,48658,48685,48692,48658");

        rankCodesPrimary.put("20019", "48669,48673,48674,302214,48739,48740");

        rankCodesPrimary.put("20028", "48698,48700,48701,48702,302220,48659");

        rankCodesPrimary.put("20032", "48703,48704,48710,48712,302188,48653");

        rankCodesPrimary.put("20050", "48707,48709,48711,48715,302186,48652");

        rankCodesPrimary.put("20054", "48662,48667,48671,48672,302222,48661");

        rankCodesPrimary.put("20042", "48713,48714,48716,48717,302223,48660");

        rankCodesPrimary.put("10018", "48687,48690,48691,302212,48741,48742");

        rankCodesPrimary.put("10070", "48725,48726,48727,48728,48729,48749");

        rankCodesPrimary.put("10097", "48708,48718,48721,48723,48724,48750");

        rankCodesPrimary.put("10076", "48730,48732,48733,48734,48731,48751");

        // Twelve keys. "10070", "10097" and "10076" carry the same lists here as in
        // rankCodesPrimary.
        rankCodesSecondary = new HashMap<>();

        rankCodesSecondary.put("30001", "48623,48627,48629,48632,48524,28");

        rankCodesSecondary.put("30008", "48604,48606,48609,48611,48524,28");

        rankCodesSecondary.put("30013", "48574,48580,48594,48599,48526,52");

        rankCodesSecondary.put("30020", "48601,48617,48619,48622,48527,1");

        rankCodesSecondary.put("30042", "48621,48624,48626,48628,48528,48292");

        rankCodesSecondary.put("30036", "48633,48634,48636,48640,48529,48560");

        rankCodesSecondary.put("30031", "48579,48582,48583,48593,48531,48744");

        rankCodesSecondary.put("30050", "48612,48614,48618,48620,48532,40");

        rankCodesSecondary.put("10011", "48745,48746,48752,48753,48754,48755");

        // This entry matches its rankCodesPrimary entry, so the two tables give the same result
        // for this key.
        rankCodesSecondary.put("10070", "48725,48726,48727,48728,48729,48749");

        rankCodesSecondary.put("10097", "48708,48718,48721,48723,48724,48750");

        rankCodesSecondary.put("10076", "48730,48732,48733,48734,48731,48751");

        // Twelve keys, mixing codes from both earlier maps. Some lists combine entries from both:
        // "20001" keeps the first two and last entries of the primary "20001" list and takes the
        // middle three from the secondary "30001" list.
        rankCodesTertiary = new HashMap<>();

        rankCodesTertiary.put("20001", "48664,48665,48623,48627,48629,48677");

        rankCodesTertiary.put("20014", "48678,48679,48604,48606,48608,48685");

        rankCodesTertiary.put("20019", "48669,48673,48674,48675,48739,48740");

        rankCodesTertiary.put("20050", "48707,48709,48711,48612,48614,48616");

        rankCodesTertiary.put("30013", "48574,48580,48573,48581,48584,48586");

        rankCodesTertiary.put("30020", "48601,48603,48605,48607,48610,48613");

        rankCodesTertiary.put("30036", "48687,48690,48636,48637,48741,48742");

        // Identical to the primary "20028" entry, including the six-digit entry.
        rankCodesTertiary.put("20028", "48698,48700,48701,48702,302220,48659");

        rankCodesTertiary.put("20042", "48713,48714,48716,48625,48626,48628");

        rankCodesTertiary.put("10070", "48725,48726,48727,48728,48729,48749");

        rankCodesTertiary.put("10097", "48708,48718,48721,48723,48724,48750");

        rankCodesTertiary.put("10076", "48730,48732,48733,48734,48731,48751");

        // Every target here is also a key of rankCodesPrimary; "20014" and "20042" are keys of
        // rankCodesTertiary as well.
        pairedCodes = new HashMap<>();
        pairedCodes.put("20014", "20014");
        pairedCodes.put("30008", "20014");
        pairedCodes.put("20042", "20042");
        pairedCodes.put("30042", "20042");
        pairedCodes.put("10018", "10018");
        pairedCodes.put("30036", "10018");

        // Order is kept as written, so callers can look entries up by position.
        idList = new String[]{
            "51992", "48943", "48940", "49620", "51972", "52054",
            "50182", "49610", "51475", "52012", "52149", "49561",
            "49675", "50113", "50805", "51429", "52083", "49592",
            "51383", "51388", "50112", "49177", "49187", "48868",
            "50121", "51958", "51959", "52175", "49777", "49130",
            "49220", "50250", "51662", "52023", "48891", "48890",
            "48892", "51508", "51021", "48948", "48983", "50944",
            "50942", "49754", "50293", "50297", "51595", "51994",
            "51589", "51964", "48733", "51956", "48954", "49329",
            "49330", "49333", "50302", "50955", "50953", "50958",
            "49332", "48708", "50962", "50963", "51597", "52077",
            "50938", "51950", "49021", "48970", "49151", "50389",
            "49853", "49852", "50379", "50378", "50375", "49838",
            "49836", "52454", "51299", "51126", "50316", "50116",
            "48881", "48861", "50783", "48769", "50372", "49835",
            "48905", "49557", "50157", "49556", "52964", "50107",
            "49558", "52148", "50165", "52502", "52141", "51190",
            "51910", "52504", "52140", "51227", "51223", "52490",
            "51210", "51207", "50323", "48904", "49825", "49824",
            "49819", "48896", "48894", "48650", "49815", "50985",
            "50823", "49818", "408", "207", "363", "126", "194",
            "170", "50766", "51677", "49457", "51676", "50768",
            "51671", "52577", "51675", "50773", "50734", "51773",
            "51710", "51702", "51769", "51860", "52247", "50771",
            "50735", "52605", "51703", "49286", "50851", "52219",
            "51761", "52592", "51763", "51684", "52600", "49878",
            "51689", "51760", "50720", "51759", "49886", "51717",
            "51777", "51776", "51775", "51782", "51779", "51005",
            "50736", "51886", "49849", "52235", "51870", "48998",
            "52214", "52629", "50741", "49861", "51784", "50877",
            "50108", "48631", "48524", "49584", "52357", "52364",
            "52432", "52434", "52914", "52918", "52952", "51368",
            "52367", "52911", "52912", "52913", "51092", "51056",
            "49582", "52951", "3180", "48525", "52369", "52436",
            "52437", "52953", "48841", "48559", "49718", "48526",
            "52929", "49429", "52932", "52885", "51635", "50331",
            "49425", "52878", "52886", "52893", "52924", "52927",
            "52934", "49431", "52935", "52871", "52873", "51634",
            "52925", "52926", "52933", "51636", "52890", "52931",
            "51637", "48527", "52949", "52896", "52940", "51503",
            "40", "51497", "52428", "52341", "52347", "52354",
            "52899", "52900", "52904", "52910", "49448", "52938",
            "52944", "52950", "52898", "52901", "52909", "52943",
            "52947", "51490", "51471", "51467", "48600", "48531",
            "52444", "51395", "51392", "49244", "52386", "52923",
            "52959", "48636", "48529", "52372", "52379", "52920",
            "52956", "48560", "48528", "52371", "49720", "49529",
            "52318", "52438", "52955", "52325", "52382", "52443",
            "52922", "52958", "48532"
        };

        // A new array of equal length, so storing into one array's slots never changes the other.
        // Both arrays still point at the same immutable String objects.
        idListCopy = new String[idList.length];
        System.arraycopy(idList, 0, idListCopy, 0, idList.length);
    }

}
