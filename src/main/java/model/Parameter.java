package model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One parameter of an intrinsic: its C type and its variable name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Parameter {

    /**
     * Both values are kept exactly as the XML gives them. Nothing here checks or trims them.
     */
    @XmlAttribute(required = true)
    protected String type;
    @XmlAttribute(required = true)
    protected String varname;

    public String getType() {
        return type;
    }

    public String getVarname() {
        return varname;
    }
}
