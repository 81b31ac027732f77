// Stand-in tool that makes the test cities' map files (stubs/data/maps/minsk.map, vilnius.map).
package mapgen;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.mapsforge.map.writer.model.MapWriterConfiguration;
import org.openstreetmap.osmosis.core.container.v0_6.NodeContainer;
import org.openstreetmap.osmosis.core.container.v0_6.WayContainer;
import org.openstreetmap.osmosis.core.domain.v0_6.CommonEntityData;
import org.openstreetmap.osmosis.core.domain.v0_6.Node;
import org.openstreetmap.osmosis.core.domain.v0_6.OsmUser;
import org.openstreetmap.osmosis.core.domain.v0_6.Tag;
import org.openstreetmap.osmosis.core.domain.v0_6.Way;
import org.openstreetmap.osmosis.core.domain.v0_6.WayNode;
import org.openstreetmap.osmosis.core.task.v0_6.Sink;

/**
 * Writes a small mapsforge .map (format v3) per test city with mapsforge-map-writer 0.4.1.
 * Usage: MakeMap [outDir] [city...]   (defaults: stubs/data/maps, all cities)
 */
public class MakeMap {

    /** A city: bbox, start position, then {tags, "lat,lon lat,lon ..."} pairs; a closed ring is an area. */
    static final String[][] MINSK = {
        {"53.885,27.545,53.910,27.570", "53.8975,27.5575"},
        {"highway=primary;name=Praspiekt Niezaleznasci", "53.886,27.546 53.890,27.550 53.895,27.555 53.900,27.560 53.905,27.565 53.909,27.569"},
        {"highway=secondary;name=vulica Lienina", "53.902,27.547 53.895,27.555 53.888,27.563"},
        {"highway=residential;name=vulica Vakzalnaja", "53.890,27.546 53.890,27.550 53.890,27.560"},
        {"highway=residential;name=vulica Rynkavaja", "53.909,27.560 53.905,27.565 53.901,27.569"},
        {"highway=residential;name=vulica Parkavaja", "53.900,27.552 53.900,27.560 53.900,27.569"},
        {"leisure=park;name=Park Horkaha", "53.896,27.562 53.8995,27.562 53.8995,27.568 53.896,27.568 53.896,27.562"},
        {"waterway=river;name=Svislac", "53.910,27.550 53.905,27.553 53.899,27.549 53.895,27.545"},
        {"natural=water;name=Stav", "53.906,27.556 53.908,27.556 53.908,27.559 53.906,27.559 53.906,27.556"},
        {"highway=bus_stop;name=Vokzal", "53.890,27.550"},
        {"highway=bus_stop;name=Ploshchad", "53.895,27.555"},
        {"highway=bus_stop;name=Park", "53.900,27.560"},
        {"highway=bus_stop;name=Rynok", "53.905,27.565"},
    };

    static final String[][] VILNIUS = {
        {"54.680,25.270,54.695,25.290", "54.6875,25.2800"},
        {"highway=primary;name=Gedimino prospektas", "54.6808,25.271 54.684,25.275 54.688,25.280 54.692,25.285 54.6948,25.2885"},
        {"highway=secondary;name=Vilniaus gatve", "54.692,25.275 54.688,25.280 54.684,25.285"},
        {"highway=residential;name=Pylimo gatve", "54.684,25.271 54.684,25.275 54.684,25.282"},
        {"highway=residential;name=Pamenkalnio gatve", "54.6945,25.282 54.692,25.285 54.689,25.289"},
        {"leisure=park;name=Sereikiskiu parkas", "54.6855,25.284 54.688,25.284 54.688,25.289 54.6855,25.289 54.6855,25.284"},
        {"waterway=river;name=Neris", "54.690,25.270 54.6935,25.278 54.6948,25.284"},
        {"highway=bus_stop;name=Stotis", "54.684,25.275"},
        {"highway=bus_stop;name=Rotuse", "54.688,25.280"},
        {"highway=bus_stop;name=Katedra", "54.692,25.285"},
    };

    public static void main(String[] args) throws Exception {
        HashMap<String, String[][]> cities = new HashMap<>();
        cities.put("minsk", MINSK);
        cities.put("vilnius", VILNIUS);
        String outDir = args.length > 0 ? args[0] : "stubs/data/maps";
        List<String> names = new ArrayList<>();
        for (int i = 1; i < args.length; i++) names.add(args[i]);
        if (names.isEmpty()) { names.add("minsk"); names.add("vilnius"); }
        new File(outDir).mkdirs();
        for (String name : names) {
            File out = new File(outDir, name + ".map");
            write(cities.get(name), out);
            System.out.println("wrote " + out + " (" + out.length() + " bytes)");
        }
        System.exit(0); // the writer leaves a non-daemon thread pool running
    }

    static void write(String[][] city, File out) throws Exception {
        MapWriterConfiguration c = new MapWriterConfiguration();
        c.addOutputFile(out.getPath());
        c.loadTagMappingFile(null);
        c.addBboxConfiguration(city[0][0]);
        c.addMapStartPosition(city[0][1]);
        c.addMapStartZoom("14");
        c.addZoomIntervalConfiguration(null);
        c.setPolygonClipping(true);
        c.setWayClipping(true);
        c.setSimplification(2.5);
        c.setDataProcessorType("ram");
        c.setBboxEnlargement(20);
        c.addEncodingChoice("auto");
        c.setComment("test city " + out.getName());
        c.setDate(0L);
        c.validate();

        Constructor<?> k = Class.forName("org.mapsforge.map.writer.osmosis.MapFileWriterTask")
                .getDeclaredConstructor(MapWriterConfiguration.class);
        k.setAccessible(true);
        Sink sink = (Sink) k.newInstance(c);
        sink.initialize(new HashMap<String, Object>());

        // nodes first (the writer expects nodes before ways), ids counted up
        long id = 1;
        List<Way> ways = new ArrayList<>();
        for (int i = 1; i < city.length; i++) {
            List<Tag> tags = tags(city[i][0]);
            String[] pts = city[i][1].split(" ");
            if (pts.length == 1) { // a point of interest
                sink.process(new NodeContainer(new Node(data(id++, tags), lat(pts[0]), lon(pts[0]))));
                continue;
            }
            List<WayNode> wn = new ArrayList<>();
            long first = id;
            for (int p = 0; p < pts.length; p++) {
                if (p == pts.length - 1 && pts[p].equals(pts[0])) { wn.add(new WayNode(first)); break; }
                sink.process(new NodeContainer(new Node(data(id, new ArrayList<Tag>()), lat(pts[p]), lon(pts[p]))));
                wn.add(new WayNode(id++));
            }
            ways.add(new Way(data(1000 + i, tags), wn));
        }
        for (Way w : ways) sink.process(new WayContainer(w));
        sink.complete();
        sink.release();
    }

    static CommonEntityData data(long id, List<Tag> tags) {
        return new CommonEntityData(id, 1, new Date(0), OsmUser.NONE, 1, tags);
    }

    static List<Tag> tags(String s) {
        List<Tag> tags = new ArrayList<>();
        for (String kv : s.split(";")) {
            String[] p = kv.split("=", 2);
            tags.add(new Tag(p[0], p[1]));
        }
        return tags;
    }

    static double lat(String p) { return Double.parseDouble(p.split(",")[0]); }

    static double lon(String p) { return Double.parseDouble(p.split(",")[1]); }
}
