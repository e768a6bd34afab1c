package com.talvavia.dysdk.common;

/**
 * Currency codes sent as text. Each constant's text matches its name, so getValue, toString and
 * name() all give the same string. Some entries are codes that are no longer in use.
 */
public enum Currency {
    THB("THB"),
    HKD("HKD"),
    MOP("MOP"),
    TWD("TWD"),
    CNY("CNY"),
    KRW("KRW"),
    KPW("KPW"),
    VND("VND"),
    JPY("JPY"),
    LAK("LAK"),
    KHR("KHR"),
    PHP("PHP"),
    MYR("MYR"),
    SGD("SGD"),
    THP("THP"),            //Old Thail
    BUK("BUK"),            //Burma
    LKR("LKR"),            //Sri Lanka
    MVR("MVR"),            //Maldives
    IDR("IDR"),            //Indonesia
    PRK("PRK"),            //North Korea
    INR("INR"),            //India
    NPR("NPR"),            //Nepal
    AFA("AFA"),            //Afghanistan
    IRR("IRR"),            //Iran
    IQD("IQD"),            //Iraq
    SYP("SYP"),            //Syria
    LBP("LBP"),            //Lebanon
    JOD("JOD"),            //Jordan
    SAR("SAR"),
    KWD("KWD"),            //Kuwait
    BHD("BHD"),            //Bahrain
    QAR("QAR"),            //Qatar
    OMR("OMR"),            //Oman
    YER("YER"),            //Yemen
    YDD("YDD"),            //South Yemen
    TRL("TRL"),            //Turkey
    CYP("CYP"),            //Cyprus
    EUR("EUR"),            //Eurozone
    ISK("ISK"),            //Iceland
    DKK("DKK"),            //Denmark
    NOK("NOK"),            //Norway
    SEK("SEK"),            //Sweden
    FIM("FIM"),            //Finland
    SUR("SUR"),            //Soviet Russia
    PLZ("PLZ"),            //Poland
    CSK("CSK"),            //Czechoslovakia
    HUF("HUF"),            //Hungary
    DEM("DEM"),            //Germany
    ATS("ATS"),            //Austria
    CHF("CHF"),            //Switzerland
    NLG("NLG"),            //Netherlands
    BEF("BEF"),            //Belgium
    LUF("LUF"),            //Luxembourg
    GBP("GBP"),            //United Kingdom
    IEP("IEP"),            //Ireland
    FRF("FRF"),            //France
    ESP("ESP"),            //Spain
    PTE("PTE"),            //Portugal
    ITL("ITL"),            //Italy
    MTP("MTP"),            //Malta
    YUD("YUD"),            //Yugoslavia
    ROL("ROL"),            //Romania
    BGL("BGL"),            //Bulgaria
    ALL("ALL"),            //Albania
    GRD("GRD"),            //Greece
    CAD("CAD"),            //Canada
    USD("USD"),            //the United States
    MXP("MXP"),            //Mexico
    GTQ("GTQ"),            //Guatemala
    SVC("SVC"),            //El Salvador
    HNL("HNL"),            //Honduras
    NIC("NIC"),            //Nicaragua
    CRC("CRC"),            //Costa Rica
    PAB("PAB"),            //Panama
    CUP("CUP"),            //Cuba
    BSD("BSD"),            //Bahamas
    JMD("JMD"),            //Jamaica
    HTG("HTG"),            //Haiti
    DOP("DOP"),            //Dominican Republic
    TTD("TTD"),            //Trinidad and Tobago
    BBD("BBD"),            //Barbados
    COP("COP"),            //Colombia
    VEB("VEB"),            //Venezuela
    GYD("GYD"),            //Guyana
    SRG("SRG"),            //Suriname
    PES("PES"),            //Peru
    ECS("ECS"),            //Ecuador
    BRC("BRC"),            //Brazil
    BOP("BOP"),            //Bolivia
    CLP("CLP"),            //Chile
    ARP("ARP"),            //Argentina
    PYG("PYG"),            //Paraguay
    UYP("UYP"),            //Uruguay
    EGP("EGP"),            //Egypt
    LYD("LYD"),            //Libya
    SDP("SDP"),            //Sudan
    TND("TND"),            //Tunisia
    DZD("DZD"),            //Algeria
    MAD("MAD"),            //Morocco
    MRO("MRO"),            //Mauritania
    XOF("XOF"),            //Mali
    GMD("GMD"),            //Gambia
    GWP("GWP"),            //Guinea-Bissau
    GNS("GNS"),            //Guinea
    SLL("SLL"),            //Sierra Leone
    LRD("LRD"),            //Liberia
    GHC("GHC"),            //Ghana
    NGN("NGN"),            //Nigeria
    XAF("XAF"),            //Cameroon
    GQE("GQE"),            //Equatorial Guinea
    ZAR("ZAR"),            //South Africa
    DJF("DJF"),            //Djibouti
    SOS("SOS"),            //Somalia
    KES("KES"),            //Kenya
    UGS("UGS"),            //Uganda
    TZS("TZS"),            //Tanzania
    RWF("RWF"),            //Rwanda
    BIF("BIF"),            //Burundi
    ZRZ("ZRZ"),            //Zaire
    ZMK("ZMK"),            //Zambia
    MCF("MCF"),            //Monaco
    SCR("SCR"),            //Seychelles
    MUR("MUR"),            //Mauritius
    ZWD("ZWD"),            //Zimbabwe
    AUD("AUD"),            //Australia
    NZD("NZD"),            //New Zealand
    FJD("FJD"),            //Fiji
    SBD("SBD");            //Solomon Islands

    private final String text;

    Currency(final String text) {
        this.text = text;
    }

    /**
     * Case-sensitive lookup after trimming. For example " usd " returns null, but " USD " returns
     * USD. Null, blank or unknown input returns null rather than throwing, so callers must check
     * the result.
     */
    public static Currency getCurrency(final String value) {
        if (value == null || value.trim().isEmpty()) return null;
        // A linear scan over all constants on every call; the list is short enough that no map is
        // kept.
        final Currency[] currencies = values();
        for (Currency currency : currencies) {
            if (currency.getValue().equals(value.trim())) {
                return currency;
            }
        }
        return null;
    }

    public String getValue() {
        return this.text;
    }

    @Override
    public String toString() {
        return this.text;
    }


}
