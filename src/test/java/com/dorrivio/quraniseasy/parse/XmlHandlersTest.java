/*
 * Feeds small inline XML documents through the unit audio and unit details SAX handlers, then
 * checks the lists each handler builds, so entry order and the pairing of each unit with its own
 * words are fixed by test.
 */
package com.dorrivio.quraniseasy.parse;

import static org.junit.Assert.assertEquals;

import com.dorrivio.quraniseasy.activity.array_list.UnitAudio;
import com.dorrivio.quraniseasy.activity.array_list.Word;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/** The handlers' rules that the audio screen and the unit words rest on. */
@RunWith(RobolectricTestRunner.class)
public class XmlHandlersTest {

	/**
	 * Builds a fresh parser per call from whatever factory SAXParserFactory.newInstance picks,
	 * registers only the content handler, and parses the string; any parse error propagates and
	 * fails the test.
	 */
	private static void parse(DefaultHandler handler, String xml) throws Exception {
		XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		xr.setContentHandler(handler);
		xr.parse(new InputSource(new StringReader(xml)));
	}

	@Test
	public void eachAudioEntryKeepsItsOwnUnitCaptionAndLink() throws Exception {
		LoadUnitAudioXMLHandler handler = new LoadUnitAudioXMLHandler();
		parse(handler, "<units>"
				+ "<audios><unitid>1</unitid><audio_caption>Unit 1</audio_caption><audio_link>a1.mp3</audio_link></audios>"
				+ "<audios><unitid>2</unitid><audio_caption>Unit 2</audio_caption><audio_link>a2.mp3</audio_link></audios>"
				+ "</units>");
		// Joining id, caption and link per entry lets one string comparison check both the order
		// and that fields from the first audios element do not carry into the second.
		List<String> entries = new ArrayList<>();
		for (UnitAudio audio : handler.getUnitAudioList()) {
			entries.add(audio.getUnitId() + " " + audio.getAudio_caption() + " " + audio.getAudio_link());
		}
		assertEquals("[1 Unit 1 a1.mp3, 2 Unit 2 a2.mp3]", entries.toString());
	}

	@Test
	public void aUnitWithoutWordsKeepsTheNextUnitsWordsAtItsOwnIndex() throws Exception {
		LoadUnitDetailsXMLHandler handler = new LoadUnitDetailsXMLHandler();
		parse(handler, "<units>"
				+ "<unit><unitid>1</unitid><unitname>1</unitname><unittitle_ar>a</unittitle_ar><unittitle_ml>m</unittitle_ml></unit>"
				+ "<unit><unitid>2</unitid><unitname>2</unitname><unittitle_ar>b</unittitle_ar><unittitle_ml>n</unittitle_ml>"
				+ "<words><word_ml>word</word_ml><word_wc>1</word_wc><word_ar>k</word_ar></words></unit>"
				+ "</units>");
		assertEquals(2, handler.getUnitData().size());
		// The first unit has no words element, yet index 0 still holds an empty list, so index 1
		// lines up with the second unit's single word.
		List<ArrayList<Word>> words = handler.getUnitWords();
		assertEquals(2, words.size());
		assertEquals(0, words.get(0).size());
		assertEquals("word", words.get(1).get(0).getWord_ml());
	}
}
