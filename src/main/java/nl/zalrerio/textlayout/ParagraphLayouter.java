package nl.zalrerio.textlayout;

/**
 * Lays out paragraphs of styled text into lines of glyphs.
 */
public class ParagraphLayouter {

}
