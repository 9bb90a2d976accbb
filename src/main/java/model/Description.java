package model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="code" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="paraDesc" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "value"
})
@XmlRootElement(name = "description")
public class Description {

    // Holds the element's text content, kept exactly as parsed; trimming happens only in getValue.
    @XmlValue
    protected String value;
    // Boolean rather than boolean, so an absent attribute stays null instead of reading as false.
    @XmlAttribute
    protected Boolean code;
    @XmlAttribute
    protected String paraDesc;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        // Leading and trailing whitespace from the XML is removed on each read. An element whose
        // value was never set leaves this null, and the trim call then throws.
        return value.trim();
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the code property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isCode() {
        // May return null when the attribute was absent, so callers that unbox it must check for
        // null first.
        return this.code;
    }

    /**
     * Sets the value of the code property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setCode(Boolean value) {
        this.code = value;
    }
    
    /**
     * Gets the value of the paraDesc property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getParaDesc() {
        // Null when the attribute is absent from the element.
        return this.paraDesc;
    }

    /**
     * Sets the value of the paraDesc property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setParaDesc(String paraDesc) {
        this.paraDesc = paraDesc;
    }

}
