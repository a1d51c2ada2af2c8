/*
 * Converts object graphs to and from XML using Android's XmlSerializer and XmlPullParser. Writing
 * recurses through writeXml and picks a shape by runtime type: scalars become text, byte arrays
 * become Base64 text, arrays, lists and maps get wrapper elements, and other objects are written
 * through their annotated fields. Reading is done in two passes: readXml first builds a tree of
 * Node elements, then readObject maps that tree onto the requested class by reflection. The _types
 * lookup from tag name to class is reset at the start of each writeStream or readStream call and
 * is read throughout the recursion that follows. Failures are printed and swallowed, so callers
 * get null or partial output instead of an exception.
 */
package com.talletia.modp.crash.component.android.serialization;

import com.talletia.modp.crash.component.android.serialization.metadata.KnownSerializedName;
import com.talletia.modp.crash.component.android.serialization.metadata.KnownSerializedRoot;
import com.talletia.modp.crash.component.android.serialization.metadata.KnownSerializedType;
import com.talletia.modp.crash.component.cryptography.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class Xml implements Serializer {

    /**
     * Marks Base64 byte data. readObject tests the element name against it only after the scalar
     * and enum checks on the requested class.
     */
    private final String _tagBase64 = "Base64";
    
    /**
     * Wrapper names are written only when a collection has no field name. readObject also accepts
     * these names as collection markers, whatever class is requested.
     */
    private final String _tagArray = "Array";
    private final String _tagList = "List";
    private final String _tagMap = "Map";
    
    /**
     * Each map entry is written as Entry holding Key and Value, and each of those wraps exactly
     * one typed element. readObject depends on this three-level nesting.
     */
    private final String _tagEntry = "Entry";
    private final String _tagKey = "Key";
    private final String _tagValue = "Value";

    /**
     * Used for serializer output, for parser input and for the String/byte conversions, so both
     * directions agree on the same charset.
     */
    private String _encoding = "utf-8";
    /**
     * Lookup from registered tag name to class. It stays null until writeStream (with a non-null
     * graph) or readStream fills it, and the recursive methods read it without checking for null.
     */
    private Map<String, Class<?>> _types = null;

    public Xml() {
    }

    @Override
    public void writeStream(OutputStream stream, Object graph) {
        if( graph != null ){
            try {
                XmlSerializer serializer = android.util.Xml.newSerializer();
                serializer.setOutput(stream, _encoding);
                serializer.startDocument(_encoding, true);
                _types = KnownSerializedType.Helper.getTypes(graph.getClass());
                this.writeXml(serializer, graph, null);
                serializer.endDocument();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String serialize(Object graph) {
        String stateText = null;
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            this.writeStream(stream, graph);
            try {
                stateText = new String(stream.toByteArray(), _encoding);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return stateText;
    }

    @Override
    public <T> T readStream(Class<T> clazz, InputStream stream) {
        T instance = null;
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(stream, _encoding);
            _types = KnownSerializedType.Helper.getTypes(clazz);
            Node root = this.readXml(parser);
            if( root != null ){
                instance = (T) this.readObject(clazz, root);
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return instance;
    }

    @Override
    public <T> T deserialize(Class<T> clazz, String data) {
        T instance = null;
        try {
            // data must be non-null. A null string throws NullPointerException from getBytes, and
            // none of the catch clauses handle it.
            ByteArrayInputStream stream = new ByteArrayInputStream(data.getBytes(_encoding));
            instance = this.readStream(clazz, stream);
            stream.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return instance;
    }

    /**
     * Rebuilds element nesting from parser depths, not from end tags. first and last both track
     * the most recent start tag, and clip maps each depth to the element that opened it. Trace for
     * <A><B><C/></B><D/></A>: A is the root at depth 1. For B (depth 2), clip[2]=A and A gets B.
     * For C (depth 3), clip[3]=B. For D (depth 2), the previous tag C is not shallower, so clip is
     * unchanged, clip[2] is still A, and A gets D.
     */
    private Node readXml(XmlPullParser parser) throws IOException, XmlPullParserException{
        Node first = null;
        Node last = null;
        Node root = null;
        Map<Integer, Node> clip = new HashMap<Integer, Node>(); 
        for( int type = parser.next(); 
                type != XmlPullParser.END_DOCUMENT; 
                type = parser.next() ){
            switch( type ){
            case XmlPullParser.START_TAG:
                Node node = new Node();
                    node.name = parser.getName();
                    node.depth = parser.getDepth();
                // The first start tag becomes the root. It never gets a clip entry, so nothing is
                // attached above it.
                if( first == null ){
                    root = node;
                    first = node;
                    last = node;
                }
                else{
                    // Only a step deeper records a new parent. For siblings and shallower tags,
                    // the entry set when that depth was first entered is reused.
                    if( first.depth < node.depth ){
                        clip.put(node.depth, first);
                    }
                    first = node;
                    Node parent = clip.get(node.depth);
                    if( parent != null ){
                        if( parent.childrenNodes == null ){
                            parent.childrenNodes = new LinkedList<Node>(); 
                        }
                        parent.childrenNodes.add(node);
                    }
                    last = node;
                }
                break;
            // Only the first text chunk after the latest start tag is kept. Text that follows a
            // child's end tag is attached to that child, or dropped if the child already has text.
            case XmlPullParser.TEXT:
                if( last != null 
                        && last.text == null ){
                    last.text = parser.getText();
                }
                break;
            }
        }
        return root;
    }

    /**
     * Dispatch order matters: scalar, String and enum classes are tested first, then the Base64
     * element name, byte arrays, arrays, lists, maps, and finally a field-by-field bean. A null
     * node gives null. Malformed number text throws NumberFormatException, which readStream does
     * not catch.
     */
    public Object readObject(Class<?> clazz, Node root) throws ClassNotFoundException, IllegalAccessException, InstantiationException{
        Object instance = null;
        if( root != null ){
            if( clazz.equals(Boolean.TYPE)
                    || clazz.equals(Boolean.class) ){
                instance = Boolean.parseBoolean(root.text);
            }
            else if( clazz.equals(Byte.TYPE)
                    || clazz.equals(Byte.class) ){
                instance = Byte.parseByte(root.text);
            }
            else if( clazz.equals(Short.TYPE)
                    || clazz.equals(Short.class) ){
                instance = Short.parseShort(root.text);
            }
            else if( clazz.equals(Integer.TYPE)
                    || clazz.equals(Integer.class) ){
                instance = Integer.parseInt(root.text);
            }
            else if( clazz.equals(Long.TYPE)
                    || clazz.equals(Long.class) ){
                instance = Long.parseLong(root.text);
            }
            else if( clazz.equals(Float.TYPE)
                    || clazz.equals(Float.class) ){
                instance = Float.parseFloat(root.text);
            }
            else if( clazz.equals(Double.TYPE)
                    || clazz.equals(Double.class) ){
                instance = Double.parseDouble(root.text);
            }
            else if( clazz.equals(String.class) ){
                // An empty element has null text and reads back as an empty String, not null.
                instance = (root.text == null) ? "" : new String(root.text);
            }
            else if( clazz.isEnum() ){
                // Looks up the constant by name. This matches what writeXml writes through
                // toString only while the enum's toString returns the constant name.
                instance = Enum.valueOf((Class<Enum>)clazz, root.text);
            }
            else if( root.name.equals(_tagBase64) ){
                List<Node> children = root.childrenNodes;
                if( children != null ){
                    Node child = children.get(0);
                    if( child != null ){
                        return Base64.decode(child.text);
                    }
                }
                if( root.text != null ){
                    return Base64.decode(root.text);
                }
                instance = new String("");
            }
            else if( clazz.equals(byte[].class) 
                    || clazz.equals(Byte[].class) ){
                // A named byte[] field is written as bare Base64 text inside the field element, so
                // that element's own text is decoded here.
                instance = Base64.decode(root.text);
            }
            else if( clazz.isArray() 
                    || root.name.equals(_tagArray) ){
                // Children are read as the component type of clazz, and their element names are
                // ignored. Example: int[] with children texts "1" and "2" becomes {1, 2}, and
                // Array.set unboxes each Integer. An element without children leaves instance null
                // instead of an empty array.
                Class<?> component = clazz.getComponentType();
                List<Node> children = root.childrenNodes;
                if( children != null ){
                    instance = Array.newInstance(component, children.size());
                    for( int i = 0; i < children.size(); i++ ){
                        Array.set(instance, i, this.readObject(component, children.get(i)));
                    }
                }
            }
            else if( List.class.isAssignableFrom(clazz) 
                    || root.name.equals(_tagList) ){
                // Always builds a LinkedList, whatever list class is requested. Each child's class
                // comes from its tag: first the _types alias, otherwise the tag read as a class
                // name with '_' turned back into '$', reversing the naming done in writeXml.
                instance = new LinkedList<Object>();
                List<Node> children = root.childrenNodes;
                if( children != null ){
                    for( Node child : children ){
                        if( child != null ){
                            Class<?> clsz = null;
                            if( _types.containsKey(child.name) ){
                                clsz = _types.get(child.name);
                            }
                            else{
                                clsz = Class.forName(child.name.replace('_', '$'));
                            }
                            ((List<Object>)instance).add(this.readObject(clsz, child));
                        }
                    }
                }
            }
            else if( Map.class.isAssignableFrom(clazz) 
                    || root.name.equals(_tagMap) ){
                // Always builds a HashMap. An Entry with no children is skipped. A missing or
                // empty Key or Value stores null for that side, and of a later entry with an equal
                // key, only the last is kept. Only the first element inside Key or Value is read.
                instance = new HashMap<Object, Object>();
                List<Node> children = root.childrenNodes;
                if( children != null ){
                    for( Node child : children ){
                        Object k = null;
                        Object v = null;
                        if( child != null ){
                            List<Node> grandchildren = child.childrenNodes;
                            if( grandchildren != null ){
                                for( Node grandchild : grandchildren ){
                                    if( grandchild != null ){
                                        List<Node> grandgrandchildren = grandchild.childrenNodes;
                                        if( grandgrandchildren != null ){
                                            Node grandgrandchild = grandgrandchildren.get(0);
                                            if( grandgrandchild != null ){
                                                Class<?> clsz = null;
                                                if( _types.containsKey(grandgrandchild.name) ){
                                                    clsz = _types.get(grandgrandchild.name);
                                                }
                                                else{
                                                    clsz = Class.forName(grandgrandchild.name.replace('_', '$'));
                                                }
                                                if( grandchild.name.equals(_tagKey) ){
                                                    k = this.readObject(clsz, grandgrandchild);
                                                }
                                                else if( grandchild.name.equals(_tagValue) ){
                                                    v = this.readObject(clsz, grandgrandchild);
                                                }
                                            }
                                        }
                                    }
                                }
                                ((Map<Object, Object>)instance).put(k, v);
                            }
                        }
                    }
                }
            }
            else{
                // Requires a no-argument constructor that newInstance can reach. Child elements
                // whose names match no field are ignored, and fields without an element keep their
                // constructor values.
                instance = clazz.newInstance();
                List<Node> children = root.childrenNodes;
                if( children != null ){
                    for( Node child : children ){
                        if( child != null ){
                            Field field = KnownSerializedName.Helper.getField(clazz, child.name);
                            if( field != null ){
                                field.setAccessible(true);
                                Class<?> type = field.getType();
                                Node node = child;
                                // writeXml wraps a bean-typed field value in the bean's own root
                                // element inside the field element, so the code steps into the
                                // first child. Scalars, arrays, lists and maps are written
                                // straight into the field element, so that element itself is read.
                                if( !Map.class.isAssignableFrom(type) ){
                                    if( !(type.isPrimitive()
                                            || type.equals(Byte.class)
                                            || type.equals(Integer.class)
                                            || type.equals(Long.class)
                                            || type.equals(Float.class)
                                            || type.equals(Double.class)
                                            || type.equals(Boolean.class)
                                            || type.equals(String.class)
                                            || type.isEnum()
                                            || type.isArray()
                                            || List.class.isAssignableFrom(type)
                                            || Map.class.isAssignableFrom(type)) ){
                                        List<Node> n = child.childrenNodes;
                                        if( n != null ){
                                            node = n.get(0);
                                        }
                                    }
                                }
                                field.set(instance, this.readObject(type, node));
                            }
                        }
                    }
                }
            }
        }
        return instance;
    }

    /**
     * name is the field tag when writing a field. It is null at top level and for array, list and
     * map members, which then carry their own type or wrapper tag. A null graph writes nothing,
     * not even the field tag.
     */
    private void writeXml(XmlSerializer serializer, Object graph, String name) throws IOException, IllegalAccessException{
        if( graph != null ){
            Class<?> type = graph.getClass();
            String typeName = type.getSimpleName();
            String rootName = KnownSerializedRoot.Helper.getRoot(type);
            rootName = (typeName.equals(rootName)) ? typeName : rootName;
            // Unregistered types use the qualified class name with '$' replaced by '_', since '$'
            // is not allowed in XML names. Example: nested class p.Outer$Inner is written as
            // <p.Outer_Inner>.
            if( !_types.containsKey(rootName) ){
                rootName = type.getName().replace('$', '_');
            }
            // When a field name is given, scalars, byte arrays, arrays, lists and maps write their
            // content directly inside it without their own tag. Beans still add their root element
            // inside it.
            if( name != null ){
                serializer.startTag(null, name);
            }
            if( type.isPrimitive() 
                    || type.equals(Byte.class)
                    || type.equals(Short.class)
                    || type.equals(Integer.class)
                    || type.equals(Long.class)
                    || type.equals(Float.class)
                    || type.equals(Double.class)
                    || type.equals(Boolean.class)
                    || type.equals(String.class) 
                    || type.isEnum() ){
                if( name == null ){
                    serializer.startTag(null, rootName);
                }
                // Example: an int field named count holding 5 is written as <count>5</count>.
                serializer.text(graph.toString());
                if( name == null ){
                    serializer.endTag(null, rootName);
                }
            }
            else if( type.equals(byte[].class) 
                    || type.equals(Byte[].class) ){
                if( name == null ){
                    serializer.startTag(null, _tagBase64);
                }
                serializer.text(Base64.encode(toBytes(graph)));
                if( name == null ){
                    serializer.endTag(null, _tagBase64);
                }
            }
            else if( type.isArray() ){
                if( name == null ){
                    serializer.startTag(null, _tagArray);
                }
                // Members are written with a null name so each carries its own type tag. Null
                // members are skipped entirely, so {a, null, b} reads back with only two elements.
                int l = Array.getLength(graph);
                for( int i = 0; i < l; i++ ){
                    this.writeXml(serializer, Array.get(graph, i), null);
                }
                if( name == null ){
                    serializer.endTag(null, _tagArray);
                }
            }
            else if( List.class.isInstance(graph) ){
                if( name == null ){
                    serializer.startTag(null, _tagList);
                }
                List<?> list = (List<?>)graph;
                for( Object obj : list ){
                    this.writeXml(serializer, obj, null);
                }
                if( name == null ){
                    serializer.endTag(null, _tagList);
                }
            }
            else if( Map.class.isInstance(graph) ){
                Map<?, ?> map = (Map<?, ?>)graph;
                Set<?> keys = map.keySet();
                if( name == null ){
                    serializer.startTag(null, _tagMap);
                }
                // A null key or value writes an empty Key or Value element, and readObject turns
                // that back into null because the element has no child.
                for( Object key : keys ){
                    serializer.startTag(null, _tagEntry);
                    serializer.startTag(null, _tagKey);
                    this.writeXml(serializer, key, null);
                    serializer.endTag(null, _tagKey);
                    serializer.startTag(null, _tagValue);
                    this.writeXml(serializer, map.get(key), null);
                    serializer.endTag(null, _tagValue);
                    serializer.endTag(null, _tagEntry);
                }
                if( name == null ){
                    serializer.endTag(null, _tagMap);
                }
            }
            else{
                // Only fields declared on the runtime class and annotated with KnownSerializedName
                // are written, because getDeclaredFields excludes inherited fields. Fields holding
                // null are omitted.
                serializer.startTag(null, rootName);
                Field[] fields = type.getDeclaredFields();
                for( Field field : fields ){
                    if( field.isAnnotationPresent(KnownSerializedName.class) ){
                        field.setAccessible(true);
                        this.writeXml(serializer, field.get(graph), KnownSerializedName.Helper.getName(field));
                    }
                }
                serializer.endTag(null, rootName);
            }
            if( name != null ){
                serializer.endTag(null, name);
            }
        }
    }

    /**
     * Unboxes Byte[] one element at a time, so a null element throws NullPointerException. Any
     * other argument is cast to byte[], which writeXml guarantees by calling this only for those
     * two types.
     */
    private static byte[] toBytes(Object graph){
        if( graph instanceof Byte[] ){
            Byte[] boxed = (Byte[]) graph;
            byte[] bytes = new byte[boxed.length];
            for( int i = 0; i < boxed.length; i++ ){
                bytes[i] = boxed[i];
            }
            return bytes;
        }
        return (byte[]) graph;
    }

    /**
     * One parsed element. depth is the parser's depth, where the root is 1. text is the first text
     * chunk, and childrenNodes holds child elements in document order. childrenNodes stays null
     * when there are no children, so callers test for null rather than for an empty list.
     */
    static class Node {
        public String name;
        public int depth;
        public String text;
        public List<Node> childrenNodes;
    }
}
