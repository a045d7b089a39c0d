/*
 * Sets an alarm's identifier, source, severity and two custom fields, prints it as XML, then
 * parses that XML into a new Alarm and prints what came back.
 */
import com.hp.uca.expert.alarm.Alarm;
import com.hp.uca.expert.x733alarm.PerceivedSeverity;

/**
 * Builds an alarm with custom fields, marshals it to XML and reads it back.
 */
public class AlarmExample {
	public static void main(String[] args) {
		Alarm alarm = new Alarm();
		alarm.setIdentifier("alarm-1");
		alarm.setSourceIdentifier("ems-1");
		alarm.setPerceivedSeverity(PerceivedSeverity.MAJOR);
		alarm.setCustomFieldValue("site", "Paris");
		alarm.setCustomFieldValue("rack", "R12");

		String xml = alarm.toXMLString();
		System.out.println(xml);

		// The custom fields are read from the parsed copy, not the original, so the output shows
		// whether they survived the XML round trip.
		Alarm back = Alarm.unmarshal(xml);
		System.out.println("Read back: " + back);
		System.out.println("Custom fields read back: site=" + back.getCustomFieldValue("site")
				+ " rack=" + back.getCustomFieldValue("rack"));
	}
}
