package model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One instruction an intrinsic generates: its base name and, optionally, its operands.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Mnemonic {

    /**
     * The base alone, e.g. "addps". Operands such as "xmm, xmm" are held in parameters.
     */
    @XmlAttribute(required = true)
    protected String base;
    // Null when the attribute is absent; IntrinsicWrapper then shows the base alone.
    @XmlAttribute
    protected String parameters;

    public String getBase() {
        return base;
    }

    public String getParameters() {
        return parameters;
    }
}
