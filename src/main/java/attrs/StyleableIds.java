/*
 * Holds fixed tables of integer attribute ids as public static arrays. Some arrays have int
 * constants that name positions within them. Nothing here computes a value: a caller picks an
 * array and indexes it, with a named constant where one exists, so attrIds12[attrIds12Index2]
 * yields 2130969387. Each IndexN constant equals the position N it names, so it stays right only
 * while that array keeps its order; inserting or removing an id shifts every later position. Ids
 * in each array run in ascending order. The same id often sits at different positions in different
 * arrays, so a constant is only meaningful with its own array.
 */
package attrs;

/**
 * Attribute id sets, each followed by the positions of its attributes within the set.
 */
public final class StyleableIds {

  /**
   * Twenty-nine ids with no position constants, so callers reach them by literal positions 0 to
   * 28. Its first two ids, 2130968661 and 2130968669, also open attrIds4.
   */
  public static final int[] attrIds0 = {2130968661, 2130968669, 2130968670, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933,
      2130968934, 2130968988, 2130969020, 2130969021, 2130969061, 2130969206, 2130969214, 2130969220,
      2130969221, 2130969225, 2130969245, 2130969270, 2130969414, 2130969564, 2130969646, 2130969666,
      2130969667, 2130969828, 2130969832, 2130969978, 2130969992};

  /**
   * Single-element set: the only valid index is 0, and any other index throws
   * ArrayIndexOutOfBoundsException at run time. The same id 16842931 also opens attrIds43,
   * attrIds68 and attrIds101.
   */
  public static final int[] attrIds1 = {16842931};

  /**
   * Holds one id, 16843071, which is also position 0 of attrIds26 and position 3 of attrIds132.
   */
  public static final int[] attrIds2 = {16843071};

  /**
   * An empty set of length 0: a loop over it runs zero times, and reading any index, even 0,
   * throws ArrayIndexOutOfBoundsException. attrIds13 is a separate empty array, so == between the
   * two is false even though Arrays.equals reports them equal.
   */
  public static final int[] attrIds3 = new int[0];

  /**
   * Six ids; all but 2130968843 also occur in attrIds0, but at other positions: 2130969206 is
   * position 3 here and position 13 there, which is why a position is tied to one array.
   */
  public static final int[] attrIds4 = {2130968661, 2130968669, 2130968843, 2130969206, 2130969832, 2130969992};

  public static final int[] attrIds5 = {2130969095, 2130969252};

  /**
   * 16842994 opens this array and also sits at position 1 of both attrIds128 and attrIds142.
   */
  public static final int[] attrIds6 = {16842994, 2130968738, 2130968741, 2130969402, 2130969403, 2130969559, 2130969752, 2130969761};

  /**
   * Same six ids, in the same order, as attrIds123, but the two are distinct array objects: ==
   * between them is false, and a write to an element of one leaves the other as it was.
   */
  public static final int[] attrIds7 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

  /**
   * 16843161, at position 1 here, is position 0 of attrIds9 and the whole of attrIds124.
   */
  public static final int[] attrIds8 = {16842960, 16843161};

  public static final int[] attrIds9 = {16843161, 16843849, 16843850, 16843851};

  /**
   * Nine ids, and the constants below cover every position 0 to 8; attrIds10[attrIds10Index3]
   * yields 2130969061, and attrIds10[attrIds10Index0] yields 16842964.
   */
  public static final int[] attrIds10 = {16842964, 16843919, 16844096, 2130969061, 2130969096, 2130969391, 2130969392, 2130969393,
      2130969807};
  /**
   * Each IndexN constant equals N, the position it names. A static final int set from a literal is
   * a compile-time constant, so the number is copied into any class that uses it when that class
   * is compiled; a changed value here reaches such a class only after it is recompiled.
   */
  public static final int attrIds10Index0 = 0;
  public static final int attrIds10Index1 = 1;
  public static final int attrIds10Index2 = 2;
  public static final int attrIds10Index3 = 3;
  public static final int attrIds10Index4 = 4;
  public static final int attrIds10Index5 = 5;
  public static final int attrIds10Index6 = 6;
  public static final int attrIds10Index7 = 7;
  /**
   * Upper bound of the constants for attrIds10: the array has length 9, so this names its last
   * slot, holding 2130969807, and any index of 9 or more falls outside it.
   */
  public static final int attrIds10Index8 = 8;

  public static final int[] attrIds11 = {2130969798, 2130969799, 2130969803, 2130969804};

  /**
   * Three ids, each with a named position.
   */
  public static final int[] attrIds12 = {2130969385, 2130969386, 2130969387};
  public static final int attrIds12Index0 = 0;
  public static final int attrIds12Index1 = 1;
  public static final int attrIds12Index2 = 2;

  /**
   * Second empty set; every index into it throws ArrayIndexOutOfBoundsException, as with attrIds3.
   */
  public static final int[] attrIds13 = new int[0];

  public static final int[] attrIds14 = {16843033, 2130969785, 2130969974, 2130969975};

  /**
   * 16843074 at position 0 here is position 2 of attrIds126.
   */
  public static final int[] attrIds15 = {16843074, 2130969968, 2130969969, 2130969970};

  public static final int[] attrIds16 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

  /**
   * Twenty-two ids without position constants. Its last four ids, 2130969168, 2130969178,
   * 2130969883 and 2130969938, also close attrIds130, where they fall at positions 12 to 15.
   */
  public static final int[] attrIds17 = {16842804, 2130968654, 2130968655, 2130968656, 2130968657, 2130968658, 2130969039, 2130969040,
      2130969041, 2130969042, 2130969044, 2130969045, 2130969046, 2130969047, 2130969065, 2130969130,
      2130969168, 2130969178, 2130969300, 2130969395, 2130969883, 2130969938};

  /**
   * The largest set with no named positions, well over a hundred entries: two ids below 17,000,000
   * followed by ids from 2130968579 upward. Callers read it by literal index or by iterating over
   * it.
   */
  public static final int[] attrIds18 = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
      2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
      2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
      2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
      2130968610, 2130968611, 2130968617, 2130968621, 2130968622, 2130968623, 2130968624, 2130968652,
      2130968710, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968743, 2130968744,
      2130968788, 2130968799, 2130968856, 2130968857, 2130968858, 2130968860, 2130968861, 2130968862,
      2130968863, 2130968888, 2130968890, 2130968912, 2130968944, 2130969011, 2130969016, 2130969017,
      2130969026, 2130969031, 2130969052, 2130969053, 2130969057, 2130969058, 2130969060, 2130969220,
      2130969239, 2130969398, 2130969399, 2130969400, 2130969401, 2130969404, 2130969405, 2130969406,
      2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969595, 2130969596,
      2130969597, 2130969645, 2130969647, 2130969674, 2130969676, 2130969677, 2130969678, 2130969706,
      2130969711, 2130969713, 2130969714, 2130969772, 2130969773, 2130969845, 2130969906, 2130969908,
      2130969909, 2130969910, 2130969912, 2130969913, 2130969914, 2130969915, 2130969926, 2130969927,
      2130969995, 2130969996, 2130969999, 2130970000, 2130970053, 2130970068, 2130970069, 2130970070,
      2130970071, 2130970072, 2130970073, 2130970074, 2130970075, 2130970076, 2130970077};

  /**
   * Twenty-seven ids, and the constants below cover every position 0 to 26, so attrIds19Index26 is
   * the last valid index.
   */
  public static final int[] attrIds19 = {2130968650, 2130968662, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968679,
      2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687,
      2130968688, 2130968689, 2130969222, 2130969223, 2130969299, 2130969485, 2130969490, 2130969572,
      2130969574, 2130970051, 2130970052};
  public static final int attrIds19Index0 = 0;
  public static final int attrIds19Index1 = 1;
  public static final int attrIds19Index2 = 2;
  public static final int attrIds19Index3 = 3;
  public static final int attrIds19Index4 = 4;
  public static final int attrIds19Index5 = 5;
  public static final int attrIds19Index6 = 6;
  public static final int attrIds19Index7 = 7;
  public static final int attrIds19Index8 = 8;
  public static final int attrIds19Index9 = 9;
  public static final int attrIds19Index10 = 10;
  public static final int attrIds19Index11 = 11;
  public static final int attrIds19Index12 = 12;
  public static final int attrIds19Index13 = 13;
  public static final int attrIds19Index14 = 14;
  public static final int attrIds19Index15 = 15;
  public static final int attrIds19Index16 = 16;
  public static final int attrIds19Index17 = 17;
  public static final int attrIds19Index18 = 18;
  public static final int attrIds19Index19 = 19;
  public static final int attrIds19Index20 = 20;
  public static final int attrIds19Index21 = 21;
  public static final int attrIds19Index22 = 22;
  public static final int attrIds19Index23 = 23;
  public static final int attrIds19Index24 = 24;
  public static final int attrIds19Index25 = 25;
  public static final int attrIds19Index26 = 26;

  /**
   * Ten ids whose constants start at 1: position 0, holding 16843065, has no name and is reached
   * only with the literal index 0.
   */
  public static final int[] attrIds20 = {16843065, 2130969211, 2130969246, 2130969251, 2130969503, 2130969739, 2130969741, 2130970009,
      2130970012, 2130970019};
  public static final int attrIds20Index1 = 1;
  public static final int attrIds20Index2 = 2;
  public static final int attrIds20Index3 = 3;
  public static final int attrIds20Index4 = 4;
  public static final int attrIds20Index5 = 5;
  public static final int attrIds20Index6 = 6;
  public static final int attrIds20Index7 = 7;
  public static final int attrIds20Index8 = 8;
  /**
   * Names the last entry, 2130970019, of the ten-entry attrIds20.
   */
  public static final int attrIds20Index9 = 9;

  /**
   * Seventeen ids with no named positions; it shares 2130969061 with attrIds10, attrIds46 and
   * several other sets.
   */
  public static final int[] attrIds21 = {2130968619, 2130968671, 2130969061, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118,
      2130969119, 2130969120, 2130969215, 2130969495, 2130969563, 2130969587, 2130969589, 2130969590,
      2130969688};

  /**
   * Five ids, but only positions 0 to 2 are named; positions 3 and 4 hold 2130969718 and
   * 2130969726, the same pair that makes up all of attrIds83.
   */
  public static final int[] attrIds22 = {16843072, 2130968919, 2130969264, 2130969718, 2130969726};
  public static final int attrIds22Index0 = 0;
  public static final int attrIds22Index1 = 1;
  public static final int attrIds22Index2 = 2;

  /**
   * Twenty-four ids. The constants cover every position except 22, so 2130969726 at position 22 is
   * reached with the literal 22, while position 23, holding 2130969735, has attrIds23Index23.
   */
  public static final int[] attrIds23 = {16843039, 16843040, 16843840, 2130968671, 2130968696, 2130968697, 2130968698, 2130968699,
      2130968700, 2130968702, 2130968703, 2130968704, 2130968705, 2130969188, 2130969422, 2130969423,
      2130969424, 2130969587, 2130969589, 2130969590, 2130969594, 2130969718, 2130969726, 2130969735};
  public static final int attrIds23Index0 = 0;
  public static final int attrIds23Index1 = 1;
  public static final int attrIds23Index2 = 2;
  public static final int attrIds23Index3 = 3;
  public static final int attrIds23Index4 = 4;
  public static final int attrIds23Index5 = 5;
  public static final int attrIds23Index6 = 6;
  public static final int attrIds23Index7 = 7;
  public static final int attrIds23Index8 = 8;
  public static final int attrIds23Index9 = 9;
  public static final int attrIds23Index10 = 10;
  public static final int attrIds23Index11 = 11;
  public static final int attrIds23Index12 = 12;
  public static final int attrIds23Index13 = 13;
  public static final int attrIds23Index14 = 14;
  public static final int attrIds23Index15 = 15;
  public static final int attrIds23Index16 = 16;
  public static final int attrIds23Index17 = 17;
  public static final int attrIds23Index18 = 18;
  public static final int attrIds23Index19 = 19;
  public static final int attrIds23Index20 = 20;
  public static final int attrIds23Index21 = 21;
  public static final int attrIds23Index23 = 23;

  public static final int[] attrIds24 = {2130968630};

  public static final int[] attrIds25 = {2130969673, 2130969733};

  /**
   * Thirteen ids, of which only one position is named: attrIds26[attrIds26Index3] yields
   * 2130968760. Its first two ids, 16843071 and 16843072, are also the only entry of attrIds2 and
   * the opening id of attrIds22.
   */
  public static final int[] attrIds26 = {16843071, 16843072, 2130968759, 2130968760, 2130968761, 2130968765, 2130968766, 2130968769,
      2130968935, 2130968936, 2130968938, 2130968939, 2130968941};
  public static final int attrIds26Index3 = 3;

  /**
   * Eleven ids; only position 0, holding 2130968771, has a constant.
   */
  public static final int[] attrIds27 = {2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778,
      2130968779, 2130968780, 2130968781};
  public static final int attrIds27Index0 = 0;

  public static final int[] attrIds28 = {16843016, 2130968785, 2130968786, 2130968787};

  /**
   * Forty-two ids, positions 0 to 41. Constants exist for all but positions 2 and 38, which hold
   * 16842904 and 2130969726; code that reads those two uses literal indexes.
   */
  public static final int[] attrIds29 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968791, 2130968792,
      2130968796, 2130968797, 2130968800, 2130968801, 2130968802, 2130968804, 2130968805, 2130968806,
      2130968807, 2130968808, 2130968809, 2130968810, 2130968815, 2130968816, 2130968817, 2130968819,
      2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130969079,
      2130969212, 2130969226, 2130969231, 2130969692, 2130969718, 2130969726, 2130969747, 2130969928,
      2130969943};
  public static final int attrIds29Index0 = 0;
  public static final int attrIds29Index1 = 1;
  /**
   * Named positions jump from 1 to 3 here, since position 2 has no constant.
   */
  public static final int attrIds29Index3 = 3;
  public static final int attrIds29Index4 = 4;
  public static final int attrIds29Index5 = 5;
  public static final int attrIds29Index6 = 6;
  public static final int attrIds29Index7 = 7;
  public static final int attrIds29Index8 = 8;
  public static final int attrIds29Index9 = 9;
  public static final int attrIds29Index10 = 10;
  public static final int attrIds29Index11 = 11;
  public static final int attrIds29Index12 = 12;
  public static final int attrIds29Index13 = 13;
  public static final int attrIds29Index14 = 14;
  public static final int attrIds29Index15 = 15;
  public static final int attrIds29Index16 = 16;
  public static final int attrIds29Index17 = 17;
  public static final int attrIds29Index18 = 18;
  public static final int attrIds29Index19 = 19;
  public static final int attrIds29Index20 = 20;
  public static final int attrIds29Index21 = 21;
  public static final int attrIds29Index22 = 22;
  public static final int attrIds29Index23 = 23;
  public static final int attrIds29Index24 = 24;
  public static final int attrIds29Index25 = 25;
  public static final int attrIds29Index26 = 26;
  public static final int attrIds29Index27 = 27;
  public static final int attrIds29Index28 = 28;
  public static final int attrIds29Index29 = 29;
  public static final int attrIds29Index30 = 30;
  public static final int attrIds29Index31 = 31;
  public static final int attrIds29Index32 = 32;
  public static final int attrIds29Index33 = 33;
  public static final int attrIds29Index34 = 34;
  public static final int attrIds29Index35 = 35;
  public static final int attrIds29Index36 = 36;
  public static final int attrIds29Index37 = 37;
  /**
   * Named positions jump from 37 to 39 here; position 38 has no constant. attrIds29Index41 is the
   * last slot of the 42-entry array.
   */
  public static final int attrIds29Index39 = 39;
  public static final int attrIds29Index40 = 40;
  public static final int attrIds29Index41 = 41;

  public static final int[] attrIds30 = {2130968790, 2130968811, 2130968812, 2130968813, 2130969715, 2130969762, 2130969764};

  /**
   * Three ids with every position named, like attrIds32, attrIds33 and attrIds35 that follow.
   */
  public static final int[] attrIds31 = {2130969247, 2130969249, 2130969250};
  public static final int attrIds31Index0 = 0;
  public static final int attrIds31Index1 = 1;
  public static final int attrIds31Index2 = 2;

  public static final int[] attrIds32 = {2130968832, 2130968835};
  public static final int attrIds32Index0 = 0;
  public static final int attrIds32Index1 = 1;

  /**
   * 2130969463 at position 1 here is also the single entry of attrIds107, where its position is 0.
   */
  public static final int[] attrIds33 = {2130968833, 2130969463, 2130969716};
  public static final int attrIds33Index0 = 0;
  public static final int attrIds33Index1 = 1;
  public static final int attrIds33Index2 = 2;

  /**
   * Twenty-four ids, each with a named position from attrIds34Index0 to attrIds34Index23.
   */
  public static final int[] attrIds34 = {2130968847, 2130968848, 2130968849, 2130968942, 2130969098, 2130969099, 2130969100, 2130969101,
      2130969102, 2130969103, 2130969104, 2130969105, 2130969113, 2130969180, 2130969489, 2130969700,
      2130969702, 2130969808, 2130969978, 2130969980, 2130969981, 2130969988, 2130969991, 2130969994};
  public static final int attrIds34Index0 = 0;
  public static final int attrIds34Index1 = 1;
  public static final int attrIds34Index2 = 2;
  public static final int attrIds34Index3 = 3;
  public static final int attrIds34Index4 = 4;
  public static final int attrIds34Index5 = 5;
  public static final int attrIds34Index6 = 6;
  public static final int attrIds34Index7 = 7;
  public static final int attrIds34Index8 = 8;
  public static final int attrIds34Index9 = 9;
  public static final int attrIds34Index10 = 10;
  public static final int attrIds34Index11 = 11;
  public static final int attrIds34Index12 = 12;
  public static final int attrIds34Index13 = 13;
  public static final int attrIds34Index14 = 14;
  public static final int attrIds34Index15 = 15;
  public static final int attrIds34Index16 = 16;
  public static final int attrIds34Index17 = 17;
  public static final int attrIds34Index18 = 18;
  public static final int attrIds34Index19 = 19;
  public static final int attrIds34Index20 = 20;
  public static final int attrIds34Index21 = 21;
  public static final int attrIds34Index22 = 22;
  public static final int attrIds34Index23 = 23;

  public static final int[] attrIds35 = {2130969315, 2130969316};
  public static final int attrIds35Index0 = 0;
  public static final int attrIds35Index1 = 1;

  public static final int[] attrIds36 = {16843173, 16843551, 16844359, 2130968631, 2130969295};

  /**
   * Three of its four ids reappear in attrIds79: 16843015, 2130968735 and 2130968746 sit at
   * positions 0, 1 and 5 there but 0, 1 and 2 here.
   */
  public static final int[] attrIds37 = {16843015, 2130968735, 2130968746, 2130968747};

  /**
   * A long set with no named positions that shares most of its ids with attrIds39, attrIds41 and
   * attrIds66. Each has a different mix, so one id lands at different positions across them:
   * 16842960 is position 1 here and in attrIds41 but absent from attrIds39.
   */
  public static final int[] attrIds38 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
      16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
      16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968636, 2130968639,
      2130968691, 2130968692, 2130968693, 2130968783, 2130968924, 2130968925, 2130969038, 2130969148,
      2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156,
      2130969157, 2130969158, 2130969159, 2130969160, 2130969162, 2130969163, 2130969164, 2130969165,
      2130969166, 2130969202, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322,
      2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330,
      2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338,
      2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346,
      2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354,
      2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362,
      2130969364, 2130969365, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374,
      2130969375, 2130969378, 2130969389, 2130969553, 2130969554, 2130969603, 2130969615, 2130969638,
      2130969668, 2130969669, 2130969670, 2130970022, 2130970024, 2130970026, 2130970058};

  /**
   * Opens with 16842948 like attrIds38 and attrIds41, then holds 16842965 to 16842969, ids found
   * in neither of those.
   */
  public static final int[] attrIds39 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
      16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
      16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968691, 2130968692, 2130968693,
      2130968783, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968921, 2130968924,
      2130968925, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154,
      2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969162, 2130969163,
      2130969164, 2130969165, 2130969166, 2130969202, 2130969308, 2130969317, 2130969318, 2130969319,
      2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
      2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335,
      2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343,
      2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351,
      2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359,
      2130969360, 2130969361, 2130969362, 2130969364, 2130969365, 2130969369, 2130969370, 2130969371,
      2130969372, 2130969373, 2130969374, 2130969375, 2130969378, 2130969383, 2130969389};

  public static final int[] attrIds40 = {2130968927, 2130969620};

  /**
   * Close to attrIds38 but not equal: it adds ids such as 16843189 and 16843190 and lacks others
   * such as 2130969335 and 2130969358, so positions after the first such difference no longer line
   * up between the two.
   */
  public static final int[] attrIds41 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
      16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
      16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
      2130968636, 2130968639, 2130968691, 2130968692, 2130968693, 2130968783, 2130968920, 2130968924,
      2130968925, 2130969009, 2130969038, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152,
      2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160,
      2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969202, 2130969317, 2130969318,
      2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326,
      2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334,
      2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343,
      2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351,
      2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969359, 2130969360,
      2130969361, 2130969362, 2130969364, 2130969365, 2130969369, 2130969370, 2130969371, 2130969372,
      2130969373, 2130969374, 2130969375, 2130969378, 2130969389, 2130969553, 2130969554, 2130969603,
      2130969615, 2130969638, 2130969670, 2130969796, 2130970024, 2130970026};

  public static final int[] attrIds42 = {2130969294, 2130969806};

  public static final int[] attrIds43 = {16842931, 2130969312, 2130969313, 2130969314, 2130969363, 2130969376, 2130969377};

  public static final int[] attrIds44 = {2130968649, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968989,
      2130968990, 2130968991, 2130969499};

  public static final int[] attrIds45 = {2130968646, 2130968647, 2130968690, 2130968855, 2130969043, 2130969187, 2130969771, 2130969949};

  /**
   * One id, 2130969061, which also occurs in attrIds0, attrIds10, attrIds21, attrIds47, attrIds49
   * and other sets.
   */
  public static final int[] attrIds46 = {2130969061};

  public static final int[] attrIds47 = {2130968846, 2130969061, 2130969106, 2130969107, 2130969212, 2130969747, 2130969754};

  /**
   * Both ids are named. 2130968694 is at position 0 here and is also the sole entry of attrIds50,
   * so attrIds48Index0 and attrIds50Index0 select the same id from different arrays.
   */
  public static final int[] attrIds48 = {2130968694, 2130968695};
  public static final int attrIds48Index0 = 0;
  public static final int attrIds48Index1 = 1;

  /**
   * Seventeen ids without named positions; the pair 2130969718 and 2130969726 sits at positions 13
   * and 14.
   */
  public static final int[] attrIds49 = {16842766, 2130968671, 2130968672, 2130968709, 2130969061, 2130969079, 2130969121, 2130969122,
      2130969212, 2130969224, 2130969487, 2130969664, 2130969692, 2130969718, 2130969726, 2130969747,
      2130970045};

  public static final int[] attrIds50 = {2130968694};
  public static final int attrIds50Index0 = 0;

  public static final int[] attrIds51 = {2130969281, 2130969396};

  public static final int[] attrIds52 = {2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176};

  public static final int[] attrIds53 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969167, 2130969177, 2130969178, 2130969179,
      2130970033};

  public static final int[] attrIds54 = {16843017, 16843264, 2130969182};
  public static final int attrIds54Index0 = 0;
  public static final int attrIds54Index1 = 1;
  public static final int attrIds54Index2 = 2;

  /**
   * 16842961 is position 2 here but position 1 in attrIds56, which lacks the middle id 16842960; a
   * literal index must match the array actually read.
   */
  public static final int[] attrIds55 = {16842755, 16842960, 16842961};

  public static final int[] attrIds56 = {16842755, 16842961};

  public static final int[] attrIds57 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
      16844049, 16844050, 16844051};

  public static final int[] attrIds58 = {16843173, 16844052};

  public static final int[] attrIds59 = {2130968633, 2130968706, 2130968729, 2130968943, 2130968977, 2130969240, 2130969241, 2130969242,
      2130969243, 2130969585, 2130969694, 2130969695, 2130969697, 2130970060};

  public static final int[] attrIds60 = {2130969422, 2130969423, 2130969424, 2130969587, 2130969589, 2130969590, 2130969592, 2130969594};

  /**
   * Nineteen ids; its first ten run from 16843551 to 16843560, a run that attrIds62, attrIds64 and
   * attrIds136 repeat in part.
   */
  public static final int[] attrIds61 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
      16843560, 16843770, 16843840, 2130968981, 2130969186, 2130969553, 2130969555, 2130970022, 2130970024,
      2130970026};

  /**
   * Shares its ids with attrIds64 except at the tail: it ends with 2130970066 where attrIds64
   * starts its tail with 2130970061. So 2130970062 is position 16 here and 17 there, though both
   * arrays hold 21 ids.
   */
  public static final int[] attrIds62 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
      16843840, 2130968981, 2130969186, 2130969553, 2130969555, 2130970024, 2130970026, 2130970062,
      2130970063, 2130970064, 2130970065, 2130970066};

  public static final int[] attrIds63 = {2130968981, 2130969038, 2130969186, 2130969292, 2130969555, 2130969603, 2130969609, 2130969610,
      2130969611, 2130969612, 2130969765, 2130970024};

  public static final int[] attrIds64 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
      16843840, 2130968981, 2130969186, 2130969553, 2130969555, 2130970024, 2130970026, 2130970061,
      2130970062, 2130970063, 2130970064, 2130970065};

  public static final int[] attrIds65 = {2130969186, 2130969555, 2130969556, 2130969557, 2130969575, 2130969577, 2130969578, 2130970030,
      2130970031, 2130970032, 2130970055, 2130970056, 2130970057};

  /**
   * Another long set with no named positions, mostly ids also in attrIds38 and attrIds39; its last
   * four, 2130969486, 2130969492, 2130969502 and 2130969506, are in neither of those two.
   */
  public static final int[] attrIds66 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
      2130968691, 2130968692, 2130968693, 2130968783, 2130968924, 2130968925, 2130969202, 2130969317,
      2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325,
      2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333,
      2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341,
      2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349,
      2130969350, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358,
      2130969359, 2130969360, 2130969361, 2130969362, 2130969364, 2130969365, 2130969369, 2130969370,
      2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969378, 2130969389, 2130969486,
      2130969492, 2130969502, 2130969506};

  public static final int[] attrIds67 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969021, 2130969029, 2130969493, 2130969745};

  public static final int[] attrIds68 = {16842931, 16842996, 16842997, 16843137};

  /**
   * Three ids, every position named; attrIds69Index2 yields 2130970018, which is also the last id
   * of attrIds118.
   */
  public static final int[] attrIds69 = {2130969244, 2130969248, 2130970018};
  public static final int attrIds69Index0 = 0;
  public static final int attrIds69Index1 = 1;
  public static final int attrIds69Index2 = 2;

  public static final int[] attrIds70 = {16843436, 16843437};

  /**
   * Five ids with all positions named; attrIds71Index4 yields 2130968671, an id that is also
   * position 1 of attrIds76 and attrIds140 and position 0 of attrIds87.
   */
  public static final int[] attrIds71 = {2130968664, 2130968665, 2130968666, 2130968667, 2130968671};
  public static final int attrIds71Index0 = 0;
  public static final int attrIds71Index1 = 1;
  public static final int attrIds71Index2 = 2;
  public static final int attrIds71Index3 = 3;
  public static final int attrIds71Index4 = 4;

  public static final int[] attrIds72 = {2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440};

  /**
   * Seven ids with positions 0 to 6 named.
   */
  public static final int[] attrIds73 = {16843296, 16843916, 2130969051, 2130969757, 2130969758, 2130969759, 2130969760};
  public static final int attrIds73Index0 = 0;
  public static final int attrIds73Index1 = 1;
  public static final int attrIds73Index2 = 2;
  public static final int attrIds73Index3 = 3;
  public static final int attrIds73Index4 = 4;
  public static final int attrIds73Index5 = 5;
  public static final int attrIds73Index6 = 6;

  /**
   * Twenty-two ids. Named positions skip 17 and 18, which hold 2130969718 and 2130969726; naming
   * resumes at attrIds74Index19, which selects 2130969820.
   */
  public static final int[] attrIds74 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968671, 2130968672, 2130968952,
      2130969061, 2130969225, 2130969227, 2130969228, 2130969229, 2130969232, 2130969233, 2130969692,
      2130969718, 2130969726, 2130969820, 2130969821, 2130969993};
  public static final int attrIds74Index0 = 0;
  public static final int attrIds74Index1 = 1;
  public static final int attrIds74Index2 = 2;
  public static final int attrIds74Index3 = 3;
  public static final int attrIds74Index4 = 4;
  public static final int attrIds74Index5 = 5;
  /**
   * 16842964, 2130968671 and 2130968672 sit at positions 0, 6 and 7 here but fill positions 0 to 2
   * of attrIds140, so attrIds74Index6 indexes past the end of that three-entry array.
   */
  public static final int attrIds74Index6 = 6;
  public static final int attrIds74Index7 = 7;
  public static final int attrIds74Index8 = 8;
  public static final int attrIds74Index9 = 9;
  public static final int attrIds74Index10 = 10;
  public static final int attrIds74Index11 = 11;
  public static final int attrIds74Index12 = 12;
  public static final int attrIds74Index13 = 13;
  public static final int attrIds74Index14 = 14;
  public static final int attrIds74Index15 = 15;
  public static final int attrIds74Index16 = 16;
  public static final int attrIds74Index19 = 19;
  public static final int attrIds74Index20 = 20;
  public static final int attrIds74Index21 = 21;

  /**
   * Four ids, all named; 16842766 opens this array as it opens attrIds49, attrIds89, attrIds118
   * and attrIds132.
   */
  public static final int[] attrIds75 = {16842766, 2130968789, 2130969715, 2130969764};
  public static final int attrIds75Index0 = 0;
  public static final int attrIds75Index1 = 1;
  public static final int attrIds75Index2 = 2;
  public static final int attrIds75Index3 = 3;

  /**
   * Eleven ids; constants name positions 1 to 5 and 7 to 10, leaving position 0 (16843277) and
   * position 6 (2130969570) reachable only by literal index.
   */
  public static final int[] attrIds76 = {16843277, 2130968671, 2130968995, 2130968996, 2130968997, 2130968998, 2130969570, 2130969675,
      2130970083, 2130970084, 2130970085};
  public static final int attrIds76Index1 = 1;
  public static final int attrIds76Index2 = 2;
  public static final int attrIds76Index3 = 3;
  public static final int attrIds76Index4 = 4;
  public static final int attrIds76Index5 = 5;
  public static final int attrIds76Index7 = 7;
  public static final int attrIds76Index8 = 8;
  public static final int attrIds76Index9 = 9;
  public static final int attrIds76Index10 = 10;

  /**
   * Ten ids, all named. Its first four ids, 16843191 to 16843194, sit at positions 1 to 4 of
   * attrIds74, so for those ids the constants of the two arrays differ by one.
   */
  public static final int[] attrIds77 = {16843191, 16843192, 16843193, 16843194, 2130969262, 2130969274, 2130969275, 2130969282,
      2130969283, 2130969288};
  public static final int attrIds77Index0 = 0;
  public static final int attrIds77Index1 = 1;
  public static final int attrIds77Index2 = 2;
  public static final int attrIds77Index3 = 3;
  public static final int attrIds77Index4 = 4;
  public static final int attrIds77Index5 = 5;
  public static final int attrIds77Index6 = 6;
  public static final int attrIds77Index7 = 7;
  public static final int attrIds77Index8 = 8;
  public static final int attrIds77Index9 = 9;

  /**
   * Thirteen ids; positions 8, 9 and 10, holding 2130969718, 2130969726 and 2130969800, have no
   * constants, and naming resumes at attrIds78Index11 for 2130969820.
   */
  public static final int[] attrIds78 = {16843237, 2130968762, 2130968791, 2130968793, 2130968794, 2130968795, 2130968796, 2130969692,
      2130969718, 2130969726, 2130969800, 2130969820, 2130969821};
  public static final int attrIds78Index0 = 0;
  public static final int attrIds78Index1 = 1;
  public static final int attrIds78Index2 = 2;
  public static final int attrIds78Index3 = 3;
  public static final int attrIds78Index4 = 4;
  public static final int attrIds78Index5 = 5;
  public static final int attrIds78Index6 = 6;
  public static final int attrIds78Index7 = 7;
  public static final int attrIds78Index11 = 11;
  public static final int attrIds78Index12 = 12;

  /**
   * Eleven ids; every position but 5 is named. Position 5 holds 2130968746, which is
   * attrIds82Index0 in attrIds82. The last id, 2130970047, is attrIds82Index1 there and the whole
   * of attrIds127.
   */
  public static final int[] attrIds79 = {16843015, 2130968735, 2130968737, 2130968739, 2130968740, 2130968746, 2130968782, 2130968798,
      2130969084, 2130969091, 2130970047};
  public static final int attrIds79Index0 = 0;
  public static final int attrIds79Index1 = 1;
  public static final int attrIds79Index2 = 2;
  public static final int attrIds79Index3 = 3;
  public static final int attrIds79Index4 = 4;
  public static final int attrIds79Index6 = 6;
  public static final int attrIds79Index7 = 7;
  public static final int attrIds79Index8 = 8;
  public static final int attrIds79Index9 = 9;
  public static final int attrIds79Index10 = 10;

  public static final int[] attrIds80 = {2130969801, 2130969802};

  public static final int[] attrIds81 = {2130969022, 2130969027, 2130969028, 2130969030, 2130969301};

  public static final int[] attrIds82 = {2130968746, 2130970047};
  public static final int attrIds82Index0 = 0;
  public static final int attrIds82Index1 = 1;

  /**
   * The two ids that lack constants in several larger sets here are both named in this array:
   * attrIds83Index0 for 2130969718 and attrIds83Index1 for 2130969726.
   */
  public static final int[] attrIds83 = {2130969718, 2130969726};
  public static final int attrIds83Index0 = 0;
  public static final int attrIds83Index1 = 1;

  public static final int[] attrIds84 = {2130969953, 2130969954, 2130969955, 2130969956, 2130970013, 2130970014, 2130970015};
  public static final int attrIds84Index0 = 0;
  public static final int attrIds84Index1 = 1;
  public static final int attrIds84Index2 = 2;
  public static final int attrIds84Index3 = 3;
  public static final int attrIds84Index4 = 4;
  public static final int attrIds84Index5 = 5;
  public static final int attrIds84Index6 = 6;

  /**
   * Differs from attrIds86 only at position 0. The Index1 constants of both arrays select 16844159
   * and both Index2 constants select 2130969395, while the Index0 constants select different ids.
   */
  public static final int[] attrIds85 = {16843958, 16844159, 2130969395};
  public static final int attrIds85Index0 = 0;
  public static final int attrIds85Index1 = 1;
  public static final int attrIds85Index2 = 2;

  public static final int[] attrIds86 = {16842804, 16844159, 2130969395};
  public static final int attrIds86Index0 = 0;
  public static final int attrIds86Index1 = 1;
  public static final int attrIds86Index2 = 2;

  public static final int[] attrIds87 = {2130968671, 2130968834, 2130969293};

  public static final int[] attrIds88 = {2130969415, 2130969417, 2130969563, 2130969829, 2130969979};
  public static final int attrIds88Index0 = 0;
  public static final int attrIds88Index1 = 1;
  public static final int attrIds88Index2 = 2;
  public static final int attrIds88Index3 = 3;
  public static final int attrIds88Index4 = 4;

  public static final int[] attrIds89 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

  public static final int[] attrIds90 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
      16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968632, 2130968928,
      2130969232, 2130969233, 2130969573, 2130969740, 2130970002};

  public static final int[] attrIds91 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969663, 2130969822};

  public static final int[] attrIds92 = {2130969507, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512};

  public static final int[] attrIds93 = {2130968636, 2130968639, 2130969038, 2130969552, 2130969554, 2130969603, 2130969668, 2130969669,
      2130969670, 2130970024};

  public static final int[] attrIds94 = {2130969576, 2130969579};

  public static final int[] attrIds95 = {2130968643, 2130968978, 2130969308, 2130969513, 2130969553, 2130969748};

  public static final int[] attrIds96 = {2130968999, 2130969309};

  public static final int[] attrIds97 = {2130969880, 2130969881, 2130969882};

  /**
   * Five ids, all named; position 4 holds 2130969718.
   */
  public static final int[] attrIds98 = {16843093, 16843097, 16843173, 2130969421, 2130969718};
  public static final int attrIds98Index0 = 0;
  public static final int attrIds98Index1 = 1;
  public static final int attrIds98Index2 = 2;
  public static final int attrIds98Index3 = 3;
  public static final int attrIds98Index4 = 4;

  /**
   * Sixteen ids with every position 0 to 15 named.
   */
  public static final int[] attrIds99 = {2130968615, 2130968671, 2130969061, 2130969260, 2130969261, 2130969266, 2130969267, 2130969271,
      2130969272, 2130969273, 2130969285, 2130969286, 2130969287, 2130969288, 2130969298, 2130969494};
  public static final int attrIds99Index0 = 0;
  public static final int attrIds99Index1 = 1;
  public static final int attrIds99Index2 = 2;
  public static final int attrIds99Index3 = 3;
  public static final int attrIds99Index4 = 4;
  public static final int attrIds99Index5 = 5;
  public static final int attrIds99Index6 = 6;
  public static final int attrIds99Index7 = 7;
  public static final int attrIds99Index8 = 8;
  public static final int attrIds99Index9 = 9;
  public static final int attrIds99Index10 = 10;
  public static final int attrIds99Index11 = 11;
  public static final int attrIds99Index12 = 12;
  public static final int attrIds99Index13 = 13;
  public static final int attrIds99Index14 = 14;
  public static final int attrIds99Index15 = 15;

  public static final int[] attrIds100 = {2130969205, 2130969269, 2130969496, 2130969587, 2130969592, 2130969594, 2130969718, 2130969726};

  /**
   * Thirty-six ids with no named positions, running from 16842931 up to 2130970004.
   */
  public static final int[] attrIds101 = {16842931, 16842964, 16842973, 16843039, 2130968713, 2130969027, 2130969028, 2130969049,
      2130969061, 2130969205, 2130969261, 2130969263, 2130969265, 2130969266, 2130969267, 2130969268,
      2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280,
      2130969284, 2130969286, 2130969288, 2130969289, 2130969494, 2130969718, 2130969726, 2130969823,
      2130969824, 2130969825, 2130969826, 2130970004};

  public static final int[] attrIds102 = {2130968830, 2130969878};

  public static final int[] attrIds103 = {2130968651, 2130969034, 2130969035, 2130969036, 2130969394, 2130969482, 2130969491, 2130969558,
      2130969568, 2130969581, 2130969693, 2130969780, 2130969781, 2130969782, 2130969783, 2130969784,
      2130970005, 2130970006, 2130970007};

  public static final int[] attrIds104 = {16843126, 16843465, 2130969584};

  public static final int[] attrIds105 = {2130969797};

  public static final int[] attrIds106 = {16842972, 16843551, 2130969351, 2130969553, 2130970058};

  /**
   * One id, named at position 0; the same id is position 1 of attrIds33.
   */
  public static final int[] attrIds107 = {2130969463};
  public static final int attrIds107Index0 = 0;

  public static final int[] attrIds108 = {2130969504, 2130970050};

  public static final int[] attrIds109 = {2130969586, 2130969593};

  /**
   * Twelve ids, of which only position 0, holding 16842948, is named; the rest are read by literal
   * index.
   */
  public static final int[] attrIds110 = {16842948, 16842987, 16842993, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127,
      2130969310, 2130969690, 2130969770, 2130969786};
  public static final int attrIds110Index0 = 0;

  public static final int[] attrIds111 = {2130969254};

  /**
   * A single id, selected by attrIds112Index0.
   */
  public static final int[] attrIds112 = {2130968701};
  public static final int attrIds112Index0 = 0;

  public static final int[] attrIds113 = {16842804, 16843087, 16843088, 2130968671, 2130969000, 2130969003, 2130969061, 2130969181,
      2130969213, 2130969563, 2130969820, 2130969821, 2130969976};

  public static final int[] attrIds114 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968637, 2130968638,
      2130968653, 2130968660, 2130968671, 2130968836, 2130968917, 2130969002, 2130969189, 2130969205,
      2130969213, 2130969234, 2130969307, 2130969671, 2130969672, 2130969703, 2130969704, 2130969705,
      2130969827, 2130969836, 2130970046, 2130970059};

  /**
   * Ten ids, all named from attrIds115Index0 to attrIds115Index9.
   */
  public static final int[] attrIds115 = {2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968957, 2130968958, 2130968959,
      2130968960, 2130968961};
  public static final int attrIds115Index0 = 0;
  public static final int attrIds115Index1 = 1;
  public static final int attrIds115Index2 = 2;
  public static final int attrIds115Index3 = 3;
  public static final int attrIds115Index4 = 4;
  public static final int attrIds115Index5 = 5;
  public static final int attrIds115Index6 = 6;
  public static final int attrIds115Index7 = 7;
  public static final int attrIds115Index8 = 8;
  public static final int attrIds115Index9 = 9;

  /**
   * Eleven ids; positions 7 and 8, holding 2130969718 and 2130969726, have no constants, and
   * attrIds116Index9 and attrIds116Index10 name the last two.
   */
  public static final int[] attrIds116 = {2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130969718,
      2130969726, 2130969820, 2130969821};
  public static final int attrIds116Index0 = 0;
  public static final int attrIds116Index1 = 1;
  public static final int attrIds116Index2 = 2;
  public static final int attrIds116Index3 = 3;
  public static final int attrIds116Index4 = 4;
  public static final int attrIds116Index5 = 5;
  public static final int attrIds116Index6 = 6;
  public static final int attrIds116Index9 = 9;
  public static final int attrIds116Index10 = 10;

  /**
   * Eight ids; only positions 2 to 6 are named. Position 6 here is 2130969718, while 16843039 and
   * 16843040 at positions 0 and 1 and 2130969726 at position 7 have no constants.
   */
  public static final int[] attrIds117 = {16843039, 16843040, 16843840, 2130968671, 2130968696, 2130968946, 2130969718, 2130969726};
  public static final int attrIds117Index2 = 2;
  public static final int attrIds117Index3 = 3;
  public static final int attrIds117Index4 = 4;
  public static final int attrIds117Index5 = 5;
  public static final int attrIds117Index6 = 6;

  /**
   * Thirty ids, none named; it ends with 2130970018, which attrIds69 names at its position 2.
   */
  public static final int[] attrIds118 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969203, 2130969204, 2130969296, 2130969297,
      2130969505, 2130969950, 2130969951, 2130969952, 2130969957, 2130969958, 2130969959, 2130969963,
      2130969964, 2130969965, 2130969966, 2130969967, 2130969971, 2130969972, 2130969973, 2130970009,
      2130970010, 2130970011, 2130970016, 2130970017, 2130970018};

  public static final int[] attrIds119 = {2130969767, 2130969768, 2130969769};

  /**
   * Ten ids, each named; here 2130969718 and 2130969726 have constants, at positions 8 and 9,
   * unlike in several sets above.
   */
  public static final int[] attrIds120 = {16843039, 2130968613, 2130968640, 2130968668, 2130968671, 2130968672, 2130969061, 2130969483,
      2130969718, 2130969726};
  public static final int attrIds120Index0 = 0;
  public static final int attrIds120Index1 = 1;
  public static final int attrIds120Index2 = 2;
  public static final int attrIds120Index3 = 3;
  public static final int attrIds120Index4 = 4;
  public static final int attrIds120Index5 = 5;
  public static final int attrIds120Index6 = 6;
  public static final int attrIds120Index7 = 7;
  public static final int attrIds120Index8 = 8;
  public static final int attrIds120Index9 = 9;

  public static final int[] attrIds121 = {16842930, 16843126, 16843131, 16843362, 2130969646};

  public static final int[] attrIds122 = {16842960, 2130968926};

  /**
   * Identical in contents and order to attrIds7, yet a separate array object.
   */
  public static final int[] attrIds123 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

  /**
   * Single id 16843161, also position 0 of attrIds9 and position 1 of attrIds8.
   */
  public static final int[] attrIds124 = {16843161};

  public static final int[] attrIds125 = {2130969004};

  public static final int[] attrIds126 = {16843044, 16843045, 16843074, 2130969751, 2130969779, 2130969841, 2130969842, 2130969846,
      2130969960, 2130969961, 2130969962, 2130970008, 2130970020, 2130970021};

  /**
   * Holds 2130970047, the last id of attrIds79 and position 1 of attrIds82.
   */
  public static final int[] attrIds127 = {2130970047};

  public static final int[] attrIds128 = {16842754, 16842994, 16843087};

  /**
   * Twenty-seven ids, every position 0 to 26 named.
   */
  public static final int[] attrIds129 = {2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969856,
      2130969857, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864,
      2130969865, 2130969866, 2130969867, 2130969868, 2130969869, 2130969870, 2130969872, 2130969873,
      2130969875, 2130969876, 2130969877};
  public static final int attrIds129Index0 = 0;
  public static final int attrIds129Index1 = 1;
  public static final int attrIds129Index2 = 2;
  public static final int attrIds129Index3 = 3;
  public static final int attrIds129Index4 = 4;
  public static final int attrIds129Index5 = 5;
  public static final int attrIds129Index6 = 6;
  public static final int attrIds129Index7 = 7;
  public static final int attrIds129Index8 = 8;
  public static final int attrIds129Index9 = 9;
  public static final int attrIds129Index10 = 10;
  public static final int attrIds129Index11 = 11;
  public static final int attrIds129Index12 = 12;
  public static final int attrIds129Index13 = 13;
  public static final int attrIds129Index14 = 14;
  public static final int attrIds129Index15 = 15;
  public static final int attrIds129Index16 = 16;
  public static final int attrIds129Index17 = 17;
  public static final int attrIds129Index18 = 18;
  public static final int attrIds129Index19 = 19;
  public static final int attrIds129Index20 = 20;
  public static final int attrIds129Index21 = 21;
  public static final int attrIds129Index22 = 22;
  public static final int attrIds129Index23 = 23;
  public static final int attrIds129Index24 = 24;
  public static final int attrIds129Index25 = 25;
  public static final int attrIds129Index26 = 26;

  /**
   * Sixteen ids; constants name positions 0 to 10, 12 and 14. Positions 11, 13 and 15, holding
   * 16844165, 2130969178 and 2130969938, are read by literal index.
   */
  public static final int[] attrIds130 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
      16843108, 16843692, 16844165, 2130969168, 2130969178, 2130969883, 2130969938};
  public static final int attrIds130Index0 = 0;
  public static final int attrIds130Index1 = 1;
  public static final int attrIds130Index2 = 2;
  public static final int attrIds130Index3 = 3;
  public static final int attrIds130Index4 = 4;
  public static final int attrIds130Index5 = 5;
  public static final int attrIds130Index6 = 6;
  public static final int attrIds130Index7 = 7;
  public static final int attrIds130Index8 = 8;
  public static final int attrIds130Index9 = 9;
  public static final int attrIds130Index10 = 10;
  public static final int attrIds130Index12 = 12;
  public static final int attrIds130Index14 = 14;

  /**
   * One id, named at position 0.
   */
  public static final int[] attrIds131 = {2130969933};
  public static final int attrIds131Index0 = 0;

  /**
   * Seventy-four ids, the longest set with named positions. Constants cover 0 to 61 and 64 to 73;
   * positions 62 and 63 hold 2130969718 and 2130969726 and have none.
   */
  public static final int[] attrIds132 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968718, 2130968719,
      2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727,
      2130968728, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968979,
      2130968980, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075,
      2130969076, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969092,
      2130969093, 2130969097, 2130969207, 2130969208, 2130969209, 2130969210, 2130969216, 2130969217,
      2130969218, 2130969219, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969617,
      2130969618, 2130969619, 2130969660, 2130969661, 2130969662, 2130969718, 2130969726, 2130969789,
      2130969790, 2130969791, 2130969792, 2130969793, 2130969794, 2130969795, 2130969833, 2130969834,
      2130969835};
  public static final int attrIds132Index0 = 0;
  public static final int attrIds132Index1 = 1;
  public static final int attrIds132Index2 = 2;
  public static final int attrIds132Index3 = 3;
  public static final int attrIds132Index4 = 4;
  public static final int attrIds132Index5 = 5;
  public static final int attrIds132Index6 = 6;
  public static final int attrIds132Index7 = 7;
  public static final int attrIds132Index8 = 8;
  public static final int attrIds132Index9 = 9;
  public static final int attrIds132Index10 = 10;
  public static final int attrIds132Index11 = 11;
  public static final int attrIds132Index12 = 12;
  public static final int attrIds132Index13 = 13;
  public static final int attrIds132Index14 = 14;
  public static final int attrIds132Index15 = 15;
  public static final int attrIds132Index16 = 16;
  public static final int attrIds132Index17 = 17;
  public static final int attrIds132Index18 = 18;
  public static final int attrIds132Index19 = 19;
  public static final int attrIds132Index20 = 20;
  public static final int attrIds132Index21 = 21;
  public static final int attrIds132Index22 = 22;
  public static final int attrIds132Index23 = 23;
  public static final int attrIds132Index24 = 24;
  public static final int attrIds132Index25 = 25;
  public static final int attrIds132Index26 = 26;
  public static final int attrIds132Index27 = 27;
  public static final int attrIds132Index28 = 28;
  public static final int attrIds132Index29 = 29;
  public static final int attrIds132Index30 = 30;
  public static final int attrIds132Index31 = 31;
  public static final int attrIds132Index32 = 32;
  public static final int attrIds132Index33 = 33;
  public static final int attrIds132Index34 = 34;
  public static final int attrIds132Index35 = 35;
  public static final int attrIds132Index36 = 36;
  public static final int attrIds132Index37 = 37;
  public static final int attrIds132Index38 = 38;
  public static final int attrIds132Index39 = 39;
  public static final int attrIds132Index40 = 40;
  public static final int attrIds132Index41 = 41;
  public static final int attrIds132Index42 = 42;
  public static final int attrIds132Index43 = 43;
  public static final int attrIds132Index44 = 44;
  public static final int attrIds132Index45 = 45;
  public static final int attrIds132Index46 = 46;
  public static final int attrIds132Index47 = 47;
  public static final int attrIds132Index48 = 48;
  public static final int attrIds132Index49 = 49;
  public static final int attrIds132Index50 = 50;
  public static final int attrIds132Index51 = 51;
  public static final int attrIds132Index52 = 52;
  public static final int attrIds132Index53 = 53;
  public static final int attrIds132Index54 = 54;
  public static final int attrIds132Index55 = 55;
  public static final int attrIds132Index56 = 56;
  public static final int attrIds132Index57 = 57;
  public static final int attrIds132Index58 = 58;
  public static final int attrIds132Index59 = 59;
  public static final int attrIds132Index60 = 60;
  public static final int attrIds132Index61 = 61;
  /**
   * Named positions jump from 61 to 64 here; attrIds132Index73 is the last slot of the array.
   */
  public static final int attrIds132Index64 = 64;
  public static final int attrIds132Index65 = 65;
  public static final int attrIds132Index66 = 66;
  public static final int attrIds132Index67 = 67;
  public static final int attrIds132Index68 = 68;
  public static final int attrIds132Index69 = 69;
  public static final int attrIds132Index70 = 70;
  public static final int attrIds132Index71 = 71;
  public static final int attrIds132Index72 = 72;
  public static final int attrIds132Index73 = 73;

  /**
   * Three ids, all named; 16842804 at position 0 also opens attrIds16, attrIds17, attrIds29,
   * attrIds86 and other sets.
   */
  public static final int[] attrIds133 = {16842804, 2130969077, 2130969078};
  public static final int attrIds133Index0 = 0;
  public static final int attrIds133Index1 = 1;
  public static final int attrIds133Index2 = 2;

  /**
   * Thirty ids with no named positions. It shares the ids 2130968929 to 2130968934 with attrIds0,
   * where they are positions 3 to 8; here they are positions 5 to 10.
   */
  public static final int[] attrIds134 = {16842927, 16843072, 2130968736, 2130968844, 2130968845, 2130968929, 2130968930, 2130968931,
      2130968932, 2130968933, 2130968934, 2130969414, 2130969416, 2130969484, 2130969494, 2130969561,
      2130969562, 2130969646, 2130969828, 2130969830, 2130969831, 2130969978, 2130969982, 2130969983,
      2130969984, 2130969985, 2130969986, 2130969987, 2130969989, 2130969990};

  public static final int[] attrIds135 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968671, 2130969746};

  /**
   * Twelve ids, mostly the run 16843552 to 16843560, which sits at positions 0 to 8 here and 1 to
   * 9 in attrIds61.
   */
  public static final int[] attrIds136 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
      16843770, 16843840, 2130970022};

  public static final int[] attrIds137 = {16842960, 2130968659, 2130968922, 2130968923, 2130969055, 2130969309, 2130969550, 2130969603,
      2130969787, 2130970023, 2130970025};

  /**
   * 2130968926 opens this array and is position 1 of attrIds122.
   */
  public static final int[] attrIds138 = {2130968926, 2130969684, 2130969685, 2130969686, 2130969687};

  public static final int[] attrIds139 = {16842752, 16842970, 2130969588, 2130969591, 2130969948};

  /**
   * Three ids that attrIds74 holds at positions 0, 6 and 7.
   */
  public static final int[] attrIds140 = {16842964, 2130968671, 2130968672};

  /**
   * One id, 16842948, which also opens attrIds38, attrIds39, attrIds41, attrIds66 and attrIds110.
   */
  public static final int[] attrIds141 = {16842948};

  /**
   * Last set in the class: three ids with no named positions, led by 16842960 as in attrIds8,
   * attrIds122 and attrIds137.
   */
  public static final int[] attrIds142 = {16842960, 16842994, 16842995};
}
