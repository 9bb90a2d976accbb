/*
 * JAXB unmarshals each intrinsic XML file into this root, and its one list holds the file's
 * intrinsic elements in document order.
 */
package model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root of each intrinsic XML file named in /data/doclist.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "intrinsic"
})
@XmlRootElement(name = "intrinsicList")
public class IntrinsicList {

    @XmlElement(required = true)
    protected List<Intrinsic> intrinsic;

    // When the file has no intrinsic elements the field stays null, so it is created here and
    // callers always get a live list; adding to it changes this object.
    public List<Intrinsic> getIntrinsic() {
        if (intrinsic == null) {
            intrinsic = new ArrayList<Intrinsic>();
        }
        return this.intrinsic;
    }
}
