package model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "parameter",
    "description",
    "mnemonic",
    "category"
})
@XmlRootElement(name = "intrinsic")
public class Intrinsic {

    // Marked required for the schema, but the field can still be null until its getter creates an
    // empty list.
    @XmlElement(required = true)
    protected List<Parameter> parameter;
    @XmlElement(required = true)
    protected List<Description> description;
    @XmlElement(required = true)
    protected List<Mnemonic> mnemonic;
    @XmlElement(required = true)
    protected List<String> category;
    // main looks up this value in its technology set to pick a colour, so it must match one of
    // those names exactly.
    @XmlAttribute(required = true)
    protected String tech;
    @XmlAttribute
    protected Boolean macro;
    @XmlAttribute
    protected Boolean vexEq;
    @XmlAttribute
    protected Boolean dontShowZeroUnmodMsg;
    @XmlAttribute
    protected String m256;
    @XmlAttribute
    protected String m512;
    @XmlAttribute
    protected Boolean sequence;
    // Optional attribute, yet main sorts all intrinsics by it, so in practice every intrinsic
    // needs one.
    @XmlAttribute
    protected String base;
    @XmlAttribute
    protected String rettype;
    @XmlAttribute
    protected String suffix;
    // Field names start with a capital letter to match the attribute names "Int64" and "Int".
    @XmlAttribute
    protected String Int64;
    @XmlAttribute
    protected String Int;
    
    /**
     * Gets the value of the parameter property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the parameter property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getParameter().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Parameter }
     * 
     * 
     */
    public List<Parameter> getParameter() {
        // The list is created lazily, so callers never see null even when the XML had no parameter
        // elements; the new list is kept for later calls.
        if (parameter == null) {
            parameter = new ArrayList<Parameter>();
        }
        return this.parameter;
    }

    /**
     * Gets the value of the description property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the description property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDescription().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Description }
     * 
     * 
     */
    public List<Description> getDescription() {
        // Created lazily the same way, so an intrinsic with no description yields an empty list
        // rather than null.
        if (description == null) {
            description = new ArrayList<Description>();
        }
        return this.description;
    }

    /**
     * Gets the value of the mnemonic property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the mnemonic property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMnemonic().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Mnemonic }
     * 
     * 
     */
    public List<Mnemonic> getMnemonic() {
        // Created lazily the same way; items added to the returned list stay in this object.
        if (mnemonic == null) {
            mnemonic = new ArrayList<Mnemonic>();
        }
        return this.mnemonic;
    }
    
    /**
     * Gets the value of the category property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the category property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCategory().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getCategory() {
        // Created lazily the same way; category names are plain strings.
        if (category == null) {
            category = new ArrayList<String>();
        }
        return this.category;
    }

    /**
     * Gets the value of the tech property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTech() {
        // May be null if set to null in code, even though the attribute is required in the XML.
        return tech;
    }

    /**
     * Sets the value of the tech property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTech(String value) {
        this.tech = value;
    }

    /**
     * Gets the value of the macro property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isMacro() {
        // Null when the attribute is absent; unboxing it without a check throws.
        return macro;
    }

    /**
     * Sets the value of the macro property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setMacro(Boolean value) {
        this.macro = value;
    }

    /**
     * Sets the value of the vexEq property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setVexEq(Boolean value) {
        this.vexEq = value;
    }

    /**
     * Gets the value of the vexEq property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isVexEq() {
        return vexEq;
    }
    
    /**
     * Sets the value of the dontShowZeroUnmodMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDontShowZeroUnmodMsg(Boolean value) {
        this.dontShowZeroUnmodMsg = value;
    }

    /**
     * Gets the value of the dontShowZeroUnmodMsg property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDontShowZeroUnmodMsg() {
        return dontShowZeroUnmodMsg;
    }

    // Returns the raw attribute string, or null when it is absent.
    public String getM256() {
        return m256;
    }

    public void setM256(String value) {
        this.m256 = value;
    }

    // Returns the raw attribute string, or null when it is absent.
    public String getM512() {
        return m512;
    }
    
    public void setM512(String value) {
        this.m512 = value;
    }

    // Null when the attribute is absent.
    public Boolean isSequence() {
        return sequence;
    }

    public void setSequence(Boolean value) {
        this.sequence = value;
    }

    /**
     * Gets the value of the base property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBase() {
        // Null when the attribute is absent, which breaks the sort by base in main.
        return base;
    }

    /**
     * Sets the value of the base property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBase(String value) {
        this.base = value;
    }

    /**
     * Gets the value of the rettype property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRettype() {
        return rettype;
    }

    /**
     * Sets the value of the rettype property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRettype(String value) {
        this.rettype = value;
    }

    /**
     * Gets the value of the suffix property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSuffix() {
        return suffix;
    }

    /**
     * Sets the value of the suffix property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSuffix(String value) {
        this.suffix = value;
    }

    // Returns the raw "Int" attribute string, or null when it is absent.
    public String getInt() {
        return Int;
    }

    public void setInt(String value) {
        this.Int = value;
    }

    // Returns the raw "Int64" attribute string, or null when it is absent.
    public String getInt64() {
        return Int64;
    }

    public void setInt64(String value) {
        this.Int64 = value;
    }
}
