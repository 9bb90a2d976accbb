package model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Latency and throughput of one mnemonic on one processor, named by its CPUID family and model
 * (decodeBase). A value of "0" means not available; a value containing '*' has a remark.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Family {

    /**
     * decodeBase is a family_model pair such as "06_3C", which is shown as written in the latency
     * tables.
     */
    @XmlAttribute(required = true)
    protected String decodeBase;
    @XmlAttribute(required = true)
    protected String parameters;
    /**
     * Kept as strings so that "0" and starred values such as "11*" survive as written.
     */
    @XmlAttribute(required = true)
    protected String latency;
    @XmlAttribute(required = true)
    protected String throughput;

    public String getDecodeBase() {
        return decodeBase;
    }

    public String getParameters() {
        return parameters;
    }

    public String getLatency() {
        return latency;
    }

    public String getThroughput() {
        return throughput;
    }
}
