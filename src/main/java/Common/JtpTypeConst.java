/*
 * Constant names and numeric codes for JTP types, held in a final class with only static fields.
 * The string constants and the int codes are two separate sets, and no mapping between them is
 * defined here. The int codes are the kind of value JTPObject stores as type and JTPTypeIcons
 * turns into icon file names.
 */
package Common;

@SuppressWarnings({ "unused"})
public final class JtpTypeConst
{
    // String keys. JTP_UNKNOWN matches the name part of the unknown fallback image in
    // JTPTypeIcons.
    public static final String JTP_HOTFOLDER = "hotfolder";
    public static final String JTP_COMPOSER = "composer";
    public static final String JTP_CLIPPER = "clipper";
    public static final String JTP_TIFF_HOTFOLDER = "tiff_hotfolder";

    public static final String JTP_UNKNOWN = "unknown";
    public static final String JTP_REPLATE = "replate";
    public static final String JTP_NORMALIZER = "normalizer";
    public static final String JTP_IMPOSER = "imposer";
    public static final String JTP_PRINTER = "printer";
    public static final String JTP_PROOF = "proof";

    public static final String JTP_PDF_MERGE = "pdf_merge";
    public static final String JTP_PREFLIGHT = "preflight";
    public static final String JTP_PDF_EXPORT = "pdf_export";
    public static final String JTP_TIFF_EXPORT = "tiff_export";
    public static final String JTP_EXPORT2DEVICE = "export_to_device";
    public static final String JTP_8_BITE_TIFF = "8_bite_tiff";
    public static final String JTP_PDF_PREVIEW = "pdf_preview";

    public static final String JTP_COLOR_PRINTER = "color_printer";
    public static final String JTP_PDF_TO_EPS = "pdf_to_eps";
    public static final String JTP_DOUBLE_BURN = "double_burn";
    public static final String JTP_INK_SAVE = "ink_save";
    public static final String JTP_PDF_TOOLS = "pdf_tools";
    public static final String JTP_PDF_SCREENING = "pdf_screening";
    public static final String JTP_PDF_SCREENING_RJ = "pdf_screening_rj";

    public static final String JTP_POST_RIP_PROOF = "post_rip_proof";
    public static final String JTP_TRAP = "trap";
    public static final String JTP_DOT_STORAGE = "dot_storage";
    public static final String JTP_DOT_VERIFY = "dot_verify";
    public static final String JTP_DECRYPTER = "decrypter";
    public static final String JTP_GANGING = "ganging";
    public static final String JTP_PDFCOLORMANAGER = "pdf_color_manager";
    public static final String JTP_CIPGENERATOR = "cip_genertor";
    public static final String JTP_INKSETTING = "ink_setting";
    public static final String JTP_INK_CONVERT = "ink_convert";

    // Negative codes are used for the hotfolder, composer and hotfolder2 entries. JTPTypeIcons
    // would look one up as, for example, "/images/jtpicons/-1_small.png".
    public static final int i_HOTFOLDER_JTP = -1;
    public static final int i_COMPOSER_JTP = -2;
    public static final int i_CLIPPER_JTP = 301;
    public static final int i_HOTFOLDER2_JTP = -4;
    
    // Equal to the -5 that JTPObject uses when JtpID is missing from an INI section.
    public static final int i_UNKNOWN_JTP = -5;
    // JTPObject's INI parsing keeps JtpType modulo 256, so a stored 402 would be read back as 146.
    // The codes 301, 401 and 402 reach a JTPObject only through setType.
    public static final int i_PDFHANDLING_JTP = 402;
    public static final int i_REPLATE_JTP = 14;
    public static final int i_NORMALIZER_JTP = 100;
    public static final int i_IMPOS_JTP = 9;
    public static final int i_PRINT_JTP = 160;
    public static final int i_PROOF_JTP = 164;

    public static final int i_MERGE_JTP = 42;
    public static final int i_PREFLIGHT_JTP = 16;
    public static final int i_EXPORT_JTP = 41;
    public static final int i_EXPORT2DEVICE_JTP = 166;
    public static final int i_TIFFEXPORT_JTP = 44;
    public static final int i_8BIT_TIFF_JTP = 47;
    public static final int i_PDFPREVIEW_TYPE = 233;
    
    public static final int i_COLOR_PRINT_JTP = 161;
    public static final int i_EPS_JTP = 43;
    public static final int i_DOUBLEBURN_JTP = 20;
    public static final int i_INKSAVE_JTP = 34;
    public static final int i_PDF_TOOLS_JTP = 19;
    public static final int i_INK_CONVERT_JTP = 87;
    public static final int i_OUTPUT_JTP = 162;
    public static final int i_PROOF2_JTP = 165;
    
    public static final int i_TRAP_JTP_TYPE = 18;
    public static final int i_FOUNDER_TRAP_JTP_TYPE = 17;
    public static final int i_FOUNDER_PREFLIGHT_JTP_TYPE = 15;
    public static final int i_DOTSTORAGE_JTP_TYPE = 45;
    public static final int i_DOTVERIFY_JTP_TYPE = 46;
    public static final int i_DECRYPTER_JTP_TYPE = 49;
    public static final int i_OUTPUT_RJ_JTP = 163;
    public static final int i_BOOK_fLIP_JTP = 25;
    public static final int i_MARGINCLIP_JTP_TYPE = 22;
    public static final int i_GANGING_JTP_TYPE = 401;
    public static final int i_PDFCOLORMANAGER_JTP_TYPE = 54;
    public static final int i_CIPGENERATOR_JTP_TYPE = 29;
    public static final int i_INKSETTING_JTP_TYPE = 28;

    // Like the other int codes, each of these selects an icon file named after its number, such as
    // "/images/jtpicons/82_middle.png".
    public static final int i_PageNumber_JTP = 82;
    public static final int i_Marker_JTP = 83;
    public static final int i_V5200_JTP = 177;
    public static final int i_C2060_JTP = 178;
};
